/*
 * Captures only kind. Each invoke calls afresh rememberProgress for kind 0 or emptyAction for any
 * other kind; nothing is cached between calls.
 */
package app.article.ui;

import kotlin.jvm.functions.Function0;

public final class SupplierFactory implements Function0 {
    public final int kind;

    public SupplierFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ClipItemKt.rememberProgress();
            default:
                return ArticleCardKt.emptyAction();
        }
    }
}
