package app.nav;

import app.core.g1_2;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import z.b_2;

public final class ScopedSupplier implements Function0 {
    public final b_2 spec;
    public final g1_2 state;
    public final g1_2 layoutState;
    public final CoroutineScope scope;

    /**
     * The parameter order is state, scope, layout state, spec. Both g1_2 arguments have the same
     * type, so swapping them still compiles.
     */
    public ScopedSupplier(g1_2 mutableValue, CoroutineScope coroutineScope, g1_2 mutableValue2, b_2 b_2) {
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
