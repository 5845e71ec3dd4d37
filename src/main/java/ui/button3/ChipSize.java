/*
 * Enum with one constant, SMALL, holding a height of 29, a y1_2 padding from h0.c_2.d(6, 0.0F, 2)
 * and a spacing of 16, each set once in the constructor and read through getters.
 */
package ui.button3;

import app.ui.core.y1_2;


public enum ChipSize {
    SMALL(29, h0.c_2.d(6, 0.0F, 2), 16);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final float height;
    private final y1_2 padding;
    private final float spacing;

    ChipSize(float height, y1_2 padding, float spacing) {
        this.height = height;
        this.padding = padding;
        this.spacing = spacing;
    }

    public final y1_2 getPadding() {
        return padding;
    }

    public final float getHeight() {
        return height;
    }

    public final float getSpacing() {
        return spacing;
    }
}
