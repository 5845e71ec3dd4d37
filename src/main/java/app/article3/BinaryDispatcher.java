package app.article3;

import app.article2.ArticleState;
import androidx.compose.runtime.Composer;
import mp.BinaryFunction;
import mp.UnaryFunction;

/**
 * Adapts articleTopBarSlotAlt to a two-argument function. p1 must be a Composer and p2 a non-null
 * Integer token.
 */
public final class BinaryDispatcher implements BinaryFunction {
    public final ArticleState handler;
    public final UnaryFunction source;

    public BinaryDispatcher(UnaryFunction source, ArticleState handler) {
        super();
        this.handler = handler;
        this.source = source;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;
        int token = ((Integer) p2).intValue();
        return ArticleViewKt.articleTopBarSlotAlt(this.handler, this.source, c, token);
    }
}
