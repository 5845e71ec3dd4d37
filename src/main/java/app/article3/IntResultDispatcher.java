/*
 * Reads an int scroll index from the stored ScrollableState through one of two readers chosen by
 * variant, and returns it as an Integer.
 */
package app.article3;

import app.ui.interaction.ScrollableState;
import kotlin.jvm.functions.Function0;

public final class IntResultDispatcher implements Function0 {
    // selects the call made by invoke
    public final int variant;
    public final ScrollableState source;

    public IntResultDispatcher(ScrollableState source, int variant) {
        super();
        this.variant = variant;
        this.source = source;
    }

    @Override
    public Object invoke() {
        int index;
        // Only 0 selects readScrollIndex; any nonzero variant uses getScrollIndex.
        switch (variant != 0 ? 1 : 0) {
            case 0:
                index = ArticleViewKt.TocScrollCollector.readScrollIndex(this.source);
                break;
            default:
                index = TableOfContentsBottomSheetKt.ScrollTrackingEffect.getScrollIndex(this.source);
                break;
        }
        // The int is autoboxed here because invoke returns Object.
        return index;
    }
}
