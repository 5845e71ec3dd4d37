/*
 * Holds a Function0 and, when invoked, passes it to one of two helpers picked by kind, returning
 * the helper's result.
 */
package app.content;

import kotlin.jvm.functions.Function0;

public final class SwitchedSupplier implements Function0 {
    // Selects which target the invocation forwards the callback to.
    public final int kind;
    public final Function0 callback;

    public SwitchedSupplier(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 uses AppContentKt; any other value goes to UnderConstructionScreenKt.
        switch (this.kind) {
            case 0:
                return AppContentKt.invokeAction(this.callback);
            default:
                return UnderConstructionScreenKt.invokeCallback(this.callback);
        }
    }
}
