/*
 * Binds a Function1 and a Clip into a zero-argument action that passes both to one of four
 * ArticleCardKt emitters chosen by kind. Any kind above 2 or below 0 reaches emitShareEvent.
 */
package app.article.ui;

import app.clip.Clip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SupplierPair implements Function0 {
    public final int kind;
    public final Function1 source;
    public final Clip function;

    /**
     * The Clip is stored in the field named function and is the second argument of every emitter;
     * source is always the first.
     */
    public SupplierPair(Function1 source, Clip function, int kind) {
        this.kind = kind;
        this.source = source;
        this.function = function;
    }

    @Override
    public final Object invoke() {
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
