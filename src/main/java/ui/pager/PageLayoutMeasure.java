/*
 * Places the measured children of one page along the pager axis and records their coordinates. The
 * constructor finds the largest cross-axis size and allocates one x,y pair per item. placeItems
 * stacks the items from a start offset along the main axis and aligns each on the cross axis,
 * filling positions. shiftPositions then moves only the main-axis coordinates, for example while
 * scrolling, without re-measuring.
 */
package ui.pager;

import layout.Placeable;
import gestures.Orientation;

import java.util.List;

import checks.Preconditions;
import ui.HorizontalAlignment;
import ui.HorizontalBias;
import ui.VerticalAlignment;
import unit.LayoutDirection;

public final class PageLayoutMeasure {
    /**
     * Set by placeItems to the layout height when vertical or the width when horizontal; stays
     * Integer.MIN_VALUE until then.
     */
    public int mainAxisEnd;
    public int offset;
    public final VerticalAlignment verticalAlignment;
    public final LayoutDirection layoutDirection;
    public final List items;
    public final HorizontalAlignment horizontalAlignment;
    public final Object key;
    public final int pageCount;
    public final long spacing;
    public final boolean vertical;
    public final int maxCrossSize;
    /**
     * Holds x at even indices and y at odd indices, so item n uses slots 2n and 2n+1.
     */
    public final int[] positions;

    public PageLayoutMeasure(int i, int i2, List list, long j, Object obj, Orientation orientation, HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment, LayoutDirection layoutDirection) {
        this.pageCount = i;
        this.items = list;
        this.spacing = j;
        this.key = obj;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.layoutDirection = layoutDirection;
        this.vertical = orientation == Orientation.Vertical;
        int size = list.size();
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            Placeable placeable = (Placeable) list.get(i4);
            // The cross axis is height for horizontal pagers and width for vertical ones; an empty
            // list leaves the maximum at 0.
            i3 = Math.max(i3, !this.vertical ? placeable.height : placeable.width);
        }
        this.maxCrossSize = i3;
        this.positions = new int[this.items.size() * 2];
        this.mainAxisEnd = Integer.MIN_VALUE;
    }

    public final void shiftPositions(int i) {
        this.offset += i;
        int[] iArr = this.positions;
        int length = iArr.length;
        for (int i2 = 0; i2 < length; i2++) {
            // Only main-axis slots move: odd (y) slots when vertical, even (x) slots when
            // horizontal. Cross-axis alignment is kept.
            if ((this.vertical && i2 % 2 == 1) || (!this.vertical && i2 % 2 == 0)) {
                iArr[i2] = iArr[i2] + i;
            }
        }
    }

    /**
     * i is the main-axis start, i2 the available width and i3 the available height. Example: a
     * horizontal pager with items 100 and 150 wide and i=10 gives x values 10 and 110. Each y
     * comes from verticalAlignment within i3.
     */
    public final void placeItems(int i, int i2, int i3) {
        this.offset = i;
        this.mainAxisEnd = this.vertical ? i3 : i2;
        List list = this.items;
        int size = list.size();
        for (int i4 = 0; i4 < size; i4++) {
            Placeable placeable = (Placeable) list.get(i4);
            int i5 = i4 * 2;
            int[] iArr = this.positions;
            int mainAxisSize;
            if (this.vertical) {
                // A vertical pager needs horizontalAlignment to place items across its width;
                // without it placement ends in an exception.
                if (this.horizontalAlignment != null) {
                    iArr[i5] = ((HorizontalBias) this.horizontalAlignment).align(placeable.width, i2, this.layoutDirection);
                    iArr[i5 + 1] = i;
                    mainAxisSize = placeable.height;
                } else {
                    Preconditions.throwIllegalState("null horizontalAlignment");
                    throw new kotlin.KotlinNothingValueException();
                }
            } else {
                iArr[i5] = i;
                // A horizontal pager needs verticalAlignment for the cross axis in the same way.
                if (this.verticalAlignment != null) {
                    iArr[i5 + 1] = this.verticalAlignment.align(placeable.height, i3);
                    mainAxisSize = placeable.width;
                } else {
                    Preconditions.throwIllegalState("null verticalAlignment");
                    throw new kotlin.KotlinNothingValueException();
                }
            }
            // Only the running local position advances; the stored offset keeps the start value.
            i += mainAxisSize;
        }
    }
}
