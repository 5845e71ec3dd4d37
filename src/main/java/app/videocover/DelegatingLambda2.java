/*
 * Captures a VideoCoverState, a Breadcrumb and an index as a Function2. Its invoke casts its two
 * arguments to Composer and Integer and passes them, with the captured values, to one of two
 * VideoCoverViewKt functions.
 */
package app.videocover;

import app.flow.callback.VideoCoverState;
import kotlin.jvm.functions.Function2;

public final class DelegatingLambda2 implements Function2 {
    public final int kind;
    public final VideoCoverState owner;
    public final Breadcrumb config;
    public final int index;

    public DelegatingLambda2(VideoCoverState owner, Breadcrumb config, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 calls recomposeContent; every other value calls recomposeVideoCoverScope.
        switch (kind) {
            case 0: return VideoCoverViewKt.recomposeContent(this.owner, this.config, this.index, (androidx.compose.runtime.Composer) p0, (Integer) p1);
            default: return VideoCoverViewKt.recomposeVideoCoverScope(this.owner, this.config, this.index, (androidx.compose.runtime.Composer) p0, (Integer) p1);
        }
    }
}
