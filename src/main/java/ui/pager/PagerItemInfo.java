/*
 * Gives lazy-layout beyond-bounds logic a view of the pager: item count, pages per viewport and
 * the first and last placed indices. index widens the placed range by that many pages on each
 * side, clamped to the valid pages. All values are read from the state's current layout info.
 */
package ui.pager;

import java.util.Collection;

import collections.CollectionJoinKt;
import lazylayout.BeyondBoundsState;

public final class PagerItemInfo implements BeyondBoundsState {
    public final PagerStateBase state;
    public final int index;

    public PagerItemInfo(PagerStateBase pagerState, int i) {
        this.state = pagerState;
        this.index = i;
    }

    @Override
    public final int itemCount() {
        return this.state.pageCount();
    }

    @Override
    public final int itemsPerViewport() {
        PagerStateBase pagerState = this.state;
        if (pagerState.layoutInfo().visiblePagesInfo.size() == 0) {
            return 0;
        }
        // The viewport length comes from this helper on the current layout info.
        int viewportLength = com.bumptech.glide.c_2.f0(pagerState.layoutInfo());
        int i = pagerState.layoutInfo().pageSize + pagerState.layoutInfo().pageSpacing;
        // A zero page extent would divide by zero, so it reports one page per viewport.
        if (i == 0) {
            return 1;
        }
        // Integer division; at least one page is always reported. Example: 1000 / (300+10) = 3.
        int i2 = viewportLength / i;
        if (i2 < 1) {
            return 1;
        }
        return i2;
    }

    @Override
    public final boolean hasVisibleItems() {
        return !((Collection) this.state.layoutInfo().visiblePagesInfo).isEmpty();
    }

    @Override
    public final int lastPlacedIndex() {
        PagerStateBase pagerState = this.state;
        // The last visible entry's pageCount field plus the extra range, capped at the last valid
        // index.
        return Math.min(pagerState.pageCount() - 1, ((PageLayoutMeasure) CollectionJoinKt.last(pagerState.layoutInfo().visiblePagesInfo)).pageCount + this.index);
    }

    @Override
    public final int firstPlacedIndex() {
        return Math.max(0, this.state.firstVisiblePage - this.index);
    }
}
