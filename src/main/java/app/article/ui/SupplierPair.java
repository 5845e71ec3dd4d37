package app.article.ui;

import app.clip.Clip;

import functions.ClickCallback;
import functions.UnaryFunction;

public final class SupplierPair implements ClickCallback {
    public final int kind;
    public final UnaryFunction source;
    public final Clip function;

    public SupplierPair(UnaryFunction source, Clip function, int kind) {
        this.kind = kind;
        this.source = source;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Each kind emits a different card event from the same source and clip. Kinds above 2, or
        // negative, all emit share.
        switch (kind) {
            case 0:
                return ArticleCardKt.emitOpenEvent(source, function);
            case 1:
                return ArticleCardKt.emitBookmarkEvent(source, function);
            case 2:
                return ArticleCardKt.emitMenuEvent(source, function);
            default:
                return ArticleCardKt.emitShareEvent(source, function);
        }
    }
}
