/*
 * Passes the stored MutableIntValue and the single argument to one of two ArticleScreenKt
 * functions chosen by variant.
 */
package app.article3;

import app.compose.runtime.NewsItem;
import app.core.MutableIntValue;
import kotlin.jvm.functions.Function1;

public final class IntUnaryDispatcher implements Function1 {
    // selects the call made by invoke
    public final int variant;
    public final MutableIntValue source;

    public IntUnaryDispatcher(MutableIntValue source, int variant) {
        super();
        this.variant = variant;
        this.source = source;
    }

    @Override
    public Object invoke(Object p) {
        // The expected argument type follows variant: 0 unboxes an Integer, and any other value
        // casts the argument to NewsItem.
        switch (variant) {
            case 0:
                return ArticleScreenKt.setHeaderHeightSender(this.source, ((Integer) p).intValue());
            default:
                return ArticleScreenKt.headerLayoutListener(this.source, (NewsItem) p);
        }
    }
}
