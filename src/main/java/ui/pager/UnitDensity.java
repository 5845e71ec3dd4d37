package ui.pager;

import androidx.compose.ui.unit.Density;

/**
 * Density of 1 with font scale 1, so dp and sp values convert to the same number of px.
 */
public final class UnitDensity implements Density {
    @Override
    public final float getDensity() {
        return 1.0f;
    }

    @Override
    public final float getFontScale() {
        return 1.0f;
    }
}
