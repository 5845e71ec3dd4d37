package app.content;

import app.functions.ClickCallback;

/**
 * Kind 0 runs the callback through AppContentKt.invokeAction, and any other kind runs it through
 * UnderConstructionScreenKt.invokeCallback.
 */
public final class SwitchedSupplier implements ClickCallback {
    // Selects which target the invocation forwards the callback to.
    public final int kind;
    public final ClickCallback callback;

    public SwitchedSupplier(ClickCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppContentKt.invokeAction(this.callback);
            default:
                return UnderConstructionScreenKt.invokeCallback(this.callback);
        }
    }
}
