/*
 * Nested-scroll connection that keeps the pager in step with parent and child scrolling. Before a
 * scroll from source 2 with nonzero movement along the pager axis, it throws CancellationException
 * to stop that scroll. Before a fling it reports part of the velocity as consumed. After a scroll
 * from source 1, it uses any remaining delta to pull a partly offset pager back toward the nearest
 * page boundary.
 */
package ui.pager;

import gestures.Orientation;

import java.util.concurrent.CancellationException;

import continuation.Continuation;
import nestedscroll.NestedScrollConnection;
import position.ScrollPosition;
import ranges.Ranges;
import runtime.FloatState;
import unit.Velocity;

public final class PagerNestedScroll implements NestedScrollConnection {
    public final Orientation orientation;
    public final PagerStateBase state;

    public PagerNestedScroll(PagerStateBase pagerState, Orientation orientation) {
        this.state = pagerState;
        this.orientation = orientation;
    }

    @Override
    public final long onPreScroll(long j, long j2, int i) {
        if (i == 2) {
            // Offsets pack x in the high 32 bits and y in the low 32 bits as float bits; the
            // component on the pager axis is taken.
            float f = this.orientation == Orientation.Horizontal ? Float.intBitsToFloat((int) (j2 >> 32)) : Float.intBitsToFloat((int) (j2 & 0xFFFFFFFFL));
            if (f != 0.0f) {
                throw new CancellationException("Scroll cancelled");
            }
        }
        return 0L;
    }

    @Override
    public final Object onPreFling(long j, long j2, Continuation continuation) {
        // The consumed velocity is a copy of the available velocity, built with zeroed values and
        // a copy mask chosen by orientation.
        return this.orientation == Orientation.Vertical ? new Velocity(Velocity.copy(j2, 0.0f, 0.0f, 2)) : new Velocity(Velocity.copy(j2, 0.0f, 0.0f, 1));
    }

    @Override
    public final long onPostScroll(long j, int i) {
        PagerStateBase pagerState = this.state;
        float f;
        float f2;
        if (i == 1) {
            ScrollPosition position = pagerState.scrollPosition;
            // Only a pager resting between pages, with a fraction beyond 1e-6, takes part;
            // otherwise nothing is consumed.
            if (Math.abs(((FloatState) position.currentPageOffsetFraction).getFloatValue()) > 1.0E-6d) {
                Orientation orientation = Orientation.Horizontal;
                Orientation orientation2 = this.orientation;
                float intBitsToFloat = orientation2 == orientation ? Float.intBitsToFloat((int) (j >> 32)) : Float.intBitsToFloat((int) (j & 0xFFFFFFFFL));
                if (Math.abs(intBitsToFloat) > 0.0f) {
                    // The bounds are the current offset in px and that offset moved one page back
                    // toward zero. Example: fraction 0.3 with page extent 1000 gives 300 and -700.
                    f = ((FloatState) position.currentPageOffsetFraction).getFloatValue() * pagerState.pageSizeWithSpacing();
                    f2 = (pagerState.layoutInfo().pageSize + pagerState.layoutInfo().pageSpacing) * (-Math.signum(((FloatState) position.currentPageOffsetFraction).getFloatValue())) + f;
                    // A positive fraction swaps the bounds so the smaller one comes first: -700 to
                    // 300.
                    if (((FloatState) position.currentPageOffsetFraction).getFloatValue() > 0.0f) {
                        float swap = f2;
                        f2 = f;
                        f = swap;
                    }
                    float f3 = -Ranges.coerceIn(orientation2 == orientation ? Float.intBitsToFloat((int) (j >> 32)) : Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)), f, f2);
                    // The negated, clamped delta goes straight to the scroll state; the amount it
                    // reports is negated back as the consumed amount. Example: available 500
                    // clamps to 300 and dispatches -300.
                    float f4 = -pagerState.scrollableState.dispatchRawDelta(f3);
                    float intBitsToFloat2 = orientation2 == orientation ? f4 : Float.intBitsToFloat((int) (j >> 32));
                    float f5 = orientation2 != Orientation.Vertical ? Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)) : f4;
                    // The pager axis reports what the scroll actually used, while the other axis
                    // reports the full available amount as consumed.
                    return ((long) Float.floatToRawIntBits(intBitsToFloat2) << 32) | (Float.floatToRawIntBits(f5) & 4294967295L);
                }
            }
            return 0L;
        }
        return 0L;
    }
}
