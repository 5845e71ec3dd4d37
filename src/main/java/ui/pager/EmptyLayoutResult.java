/*
 * Measure result with zero width and height, no alignment lines and nothing to place. It serves as
 * the empty initial layout.
 */
package ui.pager;

import java.util.Map;

import collections.EmptyMap;
import layout.MeasureResult;

public final class EmptyLayoutResult implements MeasureResult {
    @Override
    public final Map alignmentLines() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public final void placeChildren() {
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final int getWidth() {
        return 0;
    }
}
