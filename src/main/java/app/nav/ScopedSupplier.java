package app.nav;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import z.b_2;

public final class ScopedSupplier implements Function0 {
    public final b_2 spec;
    public final MutableState state;
    public final MutableState layoutState;
    public final CoroutineScope scope;

    /**
     * The parameter order is state, scope, layout state, spec. Both MutableState arguments have the same
     * type, so swapping them still compiles.
     */
    public ScopedSupplier(MutableState mutableValue, CoroutineScope coroutineScope, MutableState mutableValue2, b_2 b_2) {
        this.state = mutableValue;
        this.scope = coroutineScope;
        this.layoutState = mutableValue2;
        this.spec = b_2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ZoomableImageViewKt.PointerDragHandler.onPointerEvent(this.state, this.scope, this.layoutState, this.spec);
    }
}
