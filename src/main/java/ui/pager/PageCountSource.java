/*
 * Supplies pager page numbers on demand, selected by a fixed kind. Kinds 0, 1 and any unknown
 * value return the page count. Kind 2 returns the settled page while a scroll is running and the
 * current page otherwise. Kind 3 returns the target page, clamped into the valid page range.
 */
package ui.pager;

import position.ScrollPosition;
import runtime.FloatState;
import runtime.IntState;

import kotlin.jvm.functions.Function0;

public final class PageCountSource implements Function0 {
    public final int kind;
    public final PagerStateBase state;

    public PageCountSource(PagerStateBase pagerState, int i) {
        this.kind = i;
        this.state = pagerState;
    }

    @Override
    public final Object invoke() {
        boolean canScrollForward;
        int intValue;
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.state.pageCount());
            case 1:
                return Integer.valueOf(this.state.pageCount());
            case 2:
                PagerStateBase pagerState = this.state;
                canScrollForward = pagerState.scrollableState.isScrollInProgress();
                ScrollPosition position = pagerState.scrollPosition;
                // During a scroll, the settled page stays stable, whereas currentPage changes as
                // pages cross the midpoint.
                return Integer.valueOf(canScrollForward ? pagerState.settledPageState.getIntValue() : ((IntState) position.currentPage).getIntValue());
            case 3:
                PagerStateBase pagerState2 = this.state;
                IntState targetPageState = pagerState2.programmaticScrollTargetPage;
                boolean z = pagerState2.scrollableState.isScrollInProgress();
                ScrollPosition position2 = pagerState2.scrollPosition;
                // When idle, the target is simply the current page.
                if (!z) {
                    intValue = ((IntState) position2.currentPage).getIntValue();
                } else if (targetPageState.getIntValue() != -1) {
                    intValue = targetPageState.getIntValue();
                } else {
                    // Moving past the threshold fraction selects the neighbour in the scroll
                    // direction. The threshold is the smaller of the fling distance in px and half
                    // a page, divided by the page size. Example: with density 2 the fling distance
                    // is 112 px; with pageSizeWithSpacing 1000 the threshold is min(112, 500)/1000
                    // = 0.112, so an offset of 0.2 scrolling forward gives firstVisiblePage+1.
                    if (Math.abs(((FloatState) position2.currentPageOffsetFraction).getFloatValue()) >= Math.abs(Math.min(pagerState2.density.toPx(PagerDefaults.FlingDistance), pagerState2.pageSizeWithSpacing() / 2.0f) / pagerState2.pageSizeWithSpacing())) {
                        canScrollForward = ((Boolean) pagerState2.scrollingForward.getValue()).booleanValue();
                        intValue = canScrollForward ? pagerState2.firstVisiblePage + 1 : pagerState2.firstVisiblePage;
                    } else {
                        intValue = ((IntState) position2.currentPage).getIntValue();
                    }
                }
                return Integer.valueOf(pagerState2.coerceInPageRange(intValue));
            default:
                return Integer.valueOf(this.state.pageCount());
        }
    }
}
