/*
 * Exposes pager state to lazy-layout semantics: padding, scroll offsets, viewport size, collection
 * shape and programmatic scrolling by page. Each value is read from the state's current layout
 * info when asked.
 */
package ui.pager;

import com.google.android.gms.internal.measurement.b4_2;

import gestures.Orientation;

import app.coroutines3.CoroutineSingletons;
import app.coroutines7.Unit;
import lazylayout.DelayedTask;
import lazylayout.SemanticState;
import semantics.CollectionInfo;

public final class PagerScrollAdapter implements SemanticState {
    public final boolean reverse;
    public final PagerStateBase state;

    public PagerScrollAdapter(PagerStateBase pagerState, boolean z) {
        this.state = pagerState;
        this.reverse = z;
    }

    @Override
    public final int contentPadding() {
        // The start offset is stored negated, so negating it gives the leading padding; this adds
        // the trailing padding to it.
        return -this.state.layoutInfo().viewportStartOffset + this.state.layoutInfo().afterContentPadding;
    }

    @Override
    public final float maxScrollOffset() {
        PagerStateBase pagerState = this.state;
        // The pager's page count passes through the same maximum-offset formula that the pager
        // uses.
        return (float) PagerDefaults.fling(pagerState.layoutInfo(), pagerState.pageCount());
    }

    @Override
    public final Object scrollToItem(int i, DelayedTask delayedTask) {
        Object scrollToPageInternal = PagerStateBase.scrollToPageInternal(this.state, i, delayedTask);
        // The suspension marker is passed through so the caller suspends; otherwise the scroll
        // finished at once and Unit is returned.
        return scrollToPageInternal == CoroutineSingletons.COROUTINE_SUSPENDED ? scrollToPageInternal : Unit.INSTANCE;
    }

    @Override
    public final CollectionInfo collectionInfo() {
        // When reverse is set, pages are reported as a column of pageCount rows; otherwise as a
        // single row of pageCount columns.
        return this.reverse ? new CollectionInfo(this.state.pageCount(), 1) : new CollectionInfo(1, this.state.pageCount());
    }

    @Override
    public final int viewport() {
        PagerStateBase pagerState = this.state;
        // Height from the low 32 bits for vertical pagers, width from the high 32 bits otherwise.
        return (int) (pagerState.layoutInfo().orientation == Orientation.Vertical ? pagerState.layoutInfo().viewportSize() & 4294967295L : pagerState.layoutInfo().viewportSize() >> 32);
    }

    @Override
    public final float scrollOffset() {
        return b4_2.s(this.state);
    }
}
