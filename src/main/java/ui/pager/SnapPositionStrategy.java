package ui.pager;

import androidx.compose.ui.unit.Density;

/**
 * Picks a snap target from the current page and a snap offset, with density available for dp
 * conversions.
 */
public interface SnapPositionStrategy {
    int snapPosition(Density density, int currentPage, int snapOffset);
}
