/*
 * Wraps one scroll-related call as a no-argument function. invoke picks the call by variant,
 * passes the same stored layout and source to whichever function runs, and returns that function's
 * result.
 */
package app.article3;

import app.ui.interaction.ScrollableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CellDispatcher implements Function0 {
    // selects the call made by invoke
    public final int variant;
    public final ScrollableState layout;
    public final Function1 source;

    public CellDispatcher(ScrollableState layout, Function1 source, int variant) {
        super();
        this.variant = variant;
        this.layout = layout;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // Variants 0 to 3 map to ArticleScreenKt calls; any other value, such as 4 or -1, falls
        // through to emitRating in ArticlePreviewKt.
        switch (variant) {
            case 0:
                return ArticleScreenKt.scrollOffsetAction(this.layout, this.source);
            case 1:
                return ArticleScreenKt.scrollProgressEvent(this.layout, this.source);
            case 2:
                return ArticleScreenKt.scrollFractionChanged(this.layout, this.source);
            case 3:
                return ArticleScreenKt.scrollFractionSender(this.layout, this.source);
            default:
                return ArticlePreviewKt.emitRating(this.layout, this.source);
        }
    }
}
