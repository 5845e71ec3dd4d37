package app.nav;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pointer2.u_2;
import z.b_2;

public final class ScopedBiFunction implements Function2 {
    public final b_2 spec;
    public final MutableState state;
    public final MutableState layoutState;
    public final CoroutineScope scope;

    /**
     * The parameter order matches ScopedSupplier. Two MutableState arguments of the same type can be
     * swapped without a compile error.
     */
    public ScopedBiFunction(MutableState mutableValue, CoroutineScope coroutineScope, MutableState mutableValue2, b_2 b_2) {
        this.state = mutableValue;
        this.scope = coroutineScope;
        this.layoutState = mutableValue2;
        this.spec = b_2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a u_2 and obj2 a boxed Float. A null obj2 throws on unboxing.
        return ZoomableImageViewKt.PointerDragHandler.onDragDelta(this.state, this.scope, this.layoutState, this.spec, (u_2) obj, ((Float) obj2).floatValue());
    }
}
