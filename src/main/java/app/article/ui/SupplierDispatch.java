/*
 * Wraps a Function1 as a zero-argument action that hands it to dispatchCloseEntry for kind 0 or
 * emitBackEntry for any other kind, and returns that call's result.
 */
package app.article.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SupplierDispatch implements Function0 {
    public final int kind;
    public final Function1 source;

    public SupplierDispatch(Function1 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ClipsViewKt.dispatchCloseEntry(source);
            default:
                return ClipsViewKt.emitBackEntry(source);
        }
    }
}
