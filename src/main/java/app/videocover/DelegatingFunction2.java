/*
 * Wraps a VideoCoverState, a Function1 and an int index as a Kotlin Function2. Its invoke takes a
 * Composer and an Integer and forwards all five values to one of three static targets, picked by
 * kind.
 */
package app.videocover;

import app.flow.callback.VideoCoverState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class DelegatingFunction2 implements Function2 {
    public final int kind;
    public final VideoCoverState owner;
    public final Function1 block;
    public final int index;

    public DelegatingFunction2(VideoCoverState owner, Function1 block, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.block = block;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kinds 0 and 1 have their own targets; every other value, negative ones included, falls
        // through to VideoCoverViewEntry.
        switch (kind) {
            case 0: return VideoCoverViewsKt.renderHeaderDefault(this.owner, this.block, this.index, (androidx.compose.runtime.Composer) p0, (Integer) p1);
            case 1: return MaterialsListScreenKt.MaterialsListPreview(this.owner, this.block, this.index, (androidx.compose.runtime.Composer) p0, (Integer) p1);
            default: return VideoCoverViewKt2.VideoCoverViewEntry(this.owner, this.block, this.index, (androidx.compose.runtime.Composer) p0, (Integer) p1);
        }
    }
}
