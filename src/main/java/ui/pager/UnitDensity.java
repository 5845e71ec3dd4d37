package ui.pager;

import unit.Density;

/**
 * Density and font scale are both 1, so dp and sp convert one-to-one to pixels.
 */
public final class UnitDensity implements Density {
    @Override
    public final float density() {
        return 1.0f;
    }

    @Override
    public final float fontScale() {
        return 1.0f;
    }
}
