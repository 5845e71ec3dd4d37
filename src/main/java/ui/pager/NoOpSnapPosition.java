package ui.pager;

import androidx.compose.ui.unit.Density;

/**
 * Snap strategy that never moves the target. It returns currentIndex unchanged and ignores density
 * and offset.
 */
public final class NoOpSnapPosition implements SnapPositionStrategy {
    public static final NoOpSnapPosition INSTANCE = new NoOpSnapPosition();

    @Override
    public int snapPosition(Density density, int currentIndex, int snapOffset) {
        return currentIndex;
    }
}
