/*
 * Binds a Function1 and a VideoCoverState.Event into a no-argument Function0, so a caller can hand
 * over a ready action that later runs onOpenAction or onFollowAction with both values.
 */
package app.videocover;

import app.flow.callback.VideoCoverState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelegatingInvoker implements Function0 {
    public final int kind;
    public final Function1 function;
    public final VideoCoverState.Event args;

    public DelegatingInvoker(Function1 function, VideoCoverState.Event args, int kind) {
        this.kind = kind;
        this.function = function;
        this.args = args;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 calls onOpenAction; any other kind calls onFollowAction.
        switch (kind) {
            case 0: return VideoCoverViewsKt.onOpenAction(this.function, this.args);
            default: return VideoCoverViewsKt.onFollowAction(this.function, this.args);
        }
    }
}
