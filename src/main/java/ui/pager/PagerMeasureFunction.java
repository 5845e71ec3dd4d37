/*
 * Restart callback for the Pager composable. It stores every argument of one call and, when the
 * composer invokes it again, reruns Pager with the same values. The second invoke argument is
 * ignored.
 */
package ui.pager;

import animation.OverscrollEffect;
import composables.PagerComposables;
import app.ui.core.PaddingValues;
import gestures.Orientation;
import lambdas.ComposableLambda;
import nestedscroll.NestedScrollConnection;
import androidx.compose.runtime.Composer;
import snapping.FlingBehavior;
import snapping.SnapPosition;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.VerticalAlignment;

import kotlin.jvm.functions.Function2;

import app.coroutines7.Unit;

public final class PagerMeasureFunction implements Function2 {
    public final Modifier modifier;
    public final PagerStateBase state;
    public final PaddingValues contentPadding;
    public final Orientation orientation;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final int beyondViewportPageCount;
    public final float pageSpacing;
    public final SnapPositionStrategy snapPositionStrategy;
    public final NestedScrollConnection nestedScrollConnection;
    public final HorizontalAlignment horizontalAlignment;
    public final VerticalAlignment verticalAlignment;
    public final SnapPosition snapPosition;
    public final ComposableLambda pageContent;
    /**
     * Caller's change-flag word for the first group of parameters.
     */
    public final int changed;
    /**
     * Change-flag word for the remaining parameters.
     */
    public final int changed1;

    public PagerMeasureFunction(Modifier modifier, PagerStateBase pagerState, PaddingValues paddingValues, Orientation orientation, FlingBehavior flingBehavior, boolean z, OverscrollEffect overscrollEffect, int i, float f, SnapPositionStrategy snapPositionStrategy, NestedScrollConnection nestedScrollConnection, HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment, SnapPosition snapPosition, ComposableLambda pageContent, int i2, int i3) {
        this.modifier = modifier;
        this.state = pagerState;
        this.contentPadding = paddingValues;
        this.orientation = orientation;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = z;
        this.overscrollEffect = overscrollEffect;
        this.beyondViewportPageCount = i;
        this.pageSpacing = f;
        this.snapPositionStrategy = snapPositionStrategy;
        this.nestedScrollConnection = nestedScrollConnection;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.snapPosition = snapPosition;
        this.pageContent = pageContent;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.changed;
        // Bit 0 set in the first flag word is Compose's force flag, so the restarted call
        // recomposes even if its arguments look unchanged.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1);
        int i2 = this.changed1;
        PagerComposables.Pager(this.modifier, this.state, this.contentPadding, this.orientation, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.beyondViewportPageCount, this.pageSpacing, this.snapPositionStrategy, this.nestedScrollConnection, this.horizontalAlignment, this.verticalAlignment, this.snapPosition, this.pageContent, (Composer) obj, updatedChanged, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2));
        // A restart lambda produces no value, so it returns Unit.
        return Unit.INSTANCE;
    }
}
