/*
 * Layout and semantics node for a container that scrolls along one axis. Measurement lets the
 * child grow without limit along the scroll axis and clamps the reported size to the incoming
 * maximums. It then writes the scroll bound, the clamped value, the viewport size and the content
 * size into the shared ScrollableState, and leaves placement to LayoutNodeChild. The semantics
 * pass exposes the same state through ScrollExtentProvider callbacks, so accessibility reads
 * values from the latest measure.
 */
package app.ui.interaction;

import app.combinators.DelegatableNode;
import app.compose.runtime.IntrinsicMeasurable;
import app.compose.runtime.IntrinsicMeasureScope;
import app.compose.runtime.Measurable;
import app.compose.runtime.MeasureResult;
import app.compose.runtime.MeasureScope;
import app.compose.runtime.Placeable;
import app.core.MutableInt;
import app.pixels.Orientation;
import collections.EmptyMap;
import core.wrap.Snapshot;
import core.wrap.SnapshotKt;
import kotlin.jvm.functions.Function1;
import reflect.KProperty;
import semantics.ScrollAxisRange;
import semantics.SemanticsActions;
import semantics.SemanticsKey;
import semantics.SemanticsPropertyReceiver;
import semantics.SemanticsProps;
import ui.layout.IntrinsicModifier;
import ui.layout.MeasureModifier;
import units.Constraints;

public final class ScrollLayoutModifier extends DelegatableNode
    implements MeasureModifier, IntrinsicModifier {
    /**
     * Shared with ScrollExtentProvider and rewritten on every measure. It must be set before
     * measure or applySemantics runs.
     */
    public ScrollableState state;
    /**
     * True scrolls along the height and false along the width. Every method picks its axis from
     * this value.
     */
    public boolean vertical;

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope $this, IntrinsicMeasurable $this$maxIntrinsicWidth, int height) {
        // The available size along the scroll axis is unbounded. A vertical container therefore
        // asks for width with an unlimited height, while a horizontal one keeps the given height.
        int n = this.vertical ? Integer.MAX_VALUE : height;
        return $this$maxIntrinsicWidth.maxIntrinsicWidth(n);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope $this, IntrinsicMeasurable $this$minIntrinsicHeight, int width) {
        // Mirror of the width case: a horizontal container asks for height with an unlimited
        // width.
        int n = !this.vertical ? Integer.MAX_VALUE : width;
        return $this$minIntrinsicHeight.minIntrinsicHeight(n);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope $this, IntrinsicMeasurable $this$minIntrinsicWidth, int height) {
        int n = this.vertical ? Integer.MAX_VALUE : height;
        return $this$minIntrinsicWidth.minIntrinsicWidth(n);
    }

    @Override
    public final MeasureResult measure(MeasureScope $this$measure, Measurable measurable, long constraints) {
        ContentHost.checkOrientationConstraints(constraints, this.vertical ? Orientation.Vertical : Orientation.Horizontal);
        int n = this.vertical ? Integer.MAX_VALUE : Constraints.maxHeight(constraints);
        // The child's maximum along the scroll axis becomes Integer.MAX_VALUE, while the cross
        // axis keeps the incoming maximum. This lets the content be taller or wider than the
        // viewport.
        Placeable placeable = measurable.measure(Constraints.createConstraints(constraints, 0, this.vertical ? Constraints.maxWidth(constraints) : Integer.MAX_VALUE, 0, n, 5));
        int n5 = placeable.width;
        int n2 = Constraints.maxWidth(constraints);
        // The node's own size is the child's size capped at the constraint maximum, one axis at a
        // time.
        if (n5 > n2) {
            n5 = n2;
        }
        int n6 = placeable.height;
        int n3 = Constraints.maxHeight(constraints);
        if (n6 > n3) {
            n6 = n3;
        }
        int n7 = placeable.height - n6;
        int n8 = placeable.width - n5;
        // The scroll bound is the content size minus the viewport size along the axis. For
        // example, a vertical container with maxHeight 800 and a 2000 px tall child gets height
        // 800 and bound 1200. A 500 px child gets height 500 and bound 0.
        int n9 = this.vertical ? n7 : n8;
        ScrollableState scrollableState = this.state;
        MutableInt mutableInt = scrollableState.maxOffset;
        MutableInt currentValue = scrollableState.maxValue;
        mutableInt.set(n9);
        // Clamp the current value to the new maximum inside the current snapshot
        Snapshot snapshot = SnapshotKt.currentSnapshot();
        Function1 readObserver;
        if (snapshot != null) {
            readObserver = snapshot.getReadObserver();
        } else {
            readObserver = null;
        }
        Snapshot previous = SnapshotKt.makeCurrent(snapshot);
        try {
            // Continuing the example, a value of 1500 left over from larger content is cut to
            // 1200, so the position never exceeds the new bound.
            if (currentValue.get() > n9) {
                currentValue.set(n9);
            }
        }
        finally {
            // Runs in finally so the previous snapshot and read observer are restored even if
            // reading or setting the value throws.
            SnapshotKt.restoreSnapshot(snapshot, previous, readObserver);
        }
        scrollableState = this.state;
        int n10 = this.vertical ? n6 : n5;
        // offset holds the viewport length along the axis and lastOffset holds the full content
        // length: 800 and 2000 in the example.
        scrollableState.offset.set(n10);
        scrollableState = this.state;
        int n11 = this.vertical ? placeable.height : placeable.width;
        scrollableState.lastOffset.set(n11);
        // The scroll bound and the unclamped placeable go to LayoutNodeChild, which does the
        // placement. The layout itself reports only the clamped size.
        LayoutNodeChild layoutNodeChild = new LayoutNodeChild(this, n9, placeable, 0);
        return $this$measure.layout(n5, n6, EmptyMap.INSTANCE, layoutNodeChild);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope $this, IntrinsicMeasurable $this$maxIntrinsicHeight, int width) {
        int n = !this.vertical ? Integer.MAX_VALUE : width;
        return $this$maxIntrinsicHeight.maxIntrinsicHeight(n);
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver $this$applySemantics) {
        KProperty[] propArray = SemanticsProps.properties;
        SemanticsKey scrollContainer = SemanticsActions.scrollContainer;
        KProperty property = propArray[6];
        // Marks the node as a scroll container. The range providers read state only when called,
        // so they report values from the most recent measure.
        $this$applySemantics.set(scrollContainer, Boolean.TRUE);
        ScrollAxisRange sclAxisRange = new ScrollAxisRange(new ScrollExtentProvider(this, 0), new ScrollExtentProvider(this, 1));
        if (this.vertical) {
            SemanticsKey verticalKey = SemanticsActions.verticalScrollRange;
            KProperty verticalProperty = propArray[13];
            $this$applySemantics.set(verticalKey, sclAxisRange);
        } else {
            SemanticsKey horizontalKey = SemanticsActions.horizontalScrollRange;
            KProperty horizontalProperty = propArray[12];
            $this$applySemantics.set(horizontalKey, sclAxisRange);
        }
    }
}
