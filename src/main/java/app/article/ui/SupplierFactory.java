package app.article.ui;

import functions.ClickCallback;

public final class SupplierFactory implements ClickCallback {
    public final int kind;

    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 returns the empty action.
        switch (kind) {
            case 0:
                return ClipItemKt.rememberProgress();
            default:
                return ArticleCardKt.emptyAction();
        }
    }
}
