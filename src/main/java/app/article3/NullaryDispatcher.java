/*
 * Turns one of many event-sending functions into a no-argument call. variant picks the function,
 * the stored source is its only argument, and the callee's result is returned unchanged.
 */
package app.article3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NullaryDispatcher implements Function0 {
    // selects the call made by invoke
    public final int variant;
    /**
     * source is handed to every branch unchanged, so each target receives the same function.
     */
    public final Function1 source;

    /**
     * variant is not range-checked here; a value such as 18 or 100 is stored as given and behaves
     * like the default case.
     */
    public NullaryDispatcher(Function1 source, int variant) {
        super();
        this.variant = variant;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // Variants 0 to 5 call into ArticleViewKt and 6 to 17 into ArticleScreenKt. Any other
        // value, including a negative one, reaches emitSimpleEvent.
        switch (variant) {
            case 0:
                return ArticleViewKt.sendSheetClosedEvent(this.source);
            case 1:
                return ArticleViewKt.sendNavBarOpen(this.source);
            case 2:
                return ArticleViewKt.sendBackClickEvent(this.source);
            case 3:
                return ArticleViewKt.sendDismissEvent(this.source);
            case 4:
                return ArticleViewKt.sendSheetHiddenEvent(this.source);
            case 5:
                return ArticleViewKt.sendNavigateBackEvent(this.source);
            case 6:
                return ArticleScreenKt.emptyEvent(this.source);
            case 7:
                return ArticleScreenKt.firstEvent(this.source);
            case 8:
                return ArticleScreenKt.allCommentsEvent(this.source);
            case 9:
                return ArticleScreenKt.commentsEvent(this.source);
            case 10:
                return ArticleScreenKt.dispatchGEvent(this.source);
            case 11:
                return ArticleScreenKt.sendPlainEvent(this.source);
            case 12:
                return ArticleScreenKt.addToFavoriteEvent(this.source);
            case 13:
                return ArticleScreenKt.shareButtonEvent(this.source);
            case 14:
                return ArticleScreenKt.commentsUnderTitleAction(this.source);
            case 15:
                return ArticleScreenKt.clearSelectionAction(this.source);
            case 16:
                return ArticleScreenKt.sendDefaultAction(this.source);
            case 17:
                return ArticleScreenKt.nullIdEvent(this.source);
            default:
                return ArticleScreenKt.emitSimpleEvent(this.source);
        }
    }
}
