package app.article.ui;

import functions.ClickCallback;
import functions.UnaryFunction;

public final class SupplierDispatch implements ClickCallback {
    public final int kind;
    public final UnaryFunction source;

    public SupplierDispatch(UnaryFunction source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 closes the entry. Every other kind value, including negative ones, emits the
        // back entry.
        switch (kind) {
            case 0:
                return ClipsViewKt.dispatchCloseEntry(source);
            default:
                return ClipsViewKt.emitBackEntry(source);
        }
    }
}
