package app.article.ui;

import functions.ClickCallback;

public final class BooleanSupplierDispatch implements ClickCallback {
    public final int kind;
    public final ClickCallback source;

    public BooleanSupplierDispatch(ClickCallback source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (kind) {
            case 0:
                result = ClipItemKt.isFlagSet(source);
                break;
            default:
                result = ClipItemKt.evaluateFlag(source);
                break;
        }
        // The boolean is autoboxed. Kind 0 uses isFlagSet and every other kind uses evaluateFlag.
        return result;
    }
}
