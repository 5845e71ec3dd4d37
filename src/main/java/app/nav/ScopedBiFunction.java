package app.nav;

import app.core.g1_2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pointer2.u_2;
import z.b_2;

public final class ScopedBiFunction implements Function2 {
    public final b_2 spec;
    public final g1_2 state;
    public final g1_2 layoutState;
    public final CoroutineScope scope;

    /**
     * The parameter order matches ScopedSupplier. Two g1_2 arguments of the same type can be
     * swapped without a compile error.
     */
    public ScopedBiFunction(g1_2 mutableValue, CoroutineScope coroutineScope, g1_2 mutableValue2, b_2 b_2) {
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
