package app.videocover;

import app.flow.callback.VideoCoverState;
import app.functions.ClickCallback;
import app.functions.UnaryFunction;

public final class DelegatingInvoker implements ClickCallback {
    public final int kind;
    public final UnaryFunction function;
    public final VideoCoverState.Event args;

    public DelegatingInvoker(UnaryFunction function, VideoCoverState.Event args, int kind) {
        this.kind = kind;
        this.function = function;
        this.args = args;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return VideoCoverViewsKt.onOpenAction(this.function, this.args);
            default: return VideoCoverViewsKt.onFollowAction(this.function, this.args);
        }
    }
}
