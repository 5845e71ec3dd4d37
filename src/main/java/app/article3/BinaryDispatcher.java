/*
 * Adapts a two-argument function call into articleTopBarSlotAlt. It passes the stored handler and
 * source, in that order, ahead of the Composer and int that invoke receives.
 */
package app.article3;

import app.article2.ArticleState;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class BinaryDispatcher implements Function2 {
    public final ArticleState handler;
    public final Function1 source;

    public BinaryDispatcher(Function1 source, ArticleState handler) {
        super();
        this.handler = handler;
        this.source = source;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer c = (Composer) p1;
        // A null p2 throws NullPointerException on unboxing, and a non-Integer p2 throws
        // ClassCastException.
        int token = ((Integer) p2).intValue();
        return ArticleViewKt.articleTopBarSlotAlt(this.handler, this.source, c, token);
    }
}
