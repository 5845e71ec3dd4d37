/*
 * Holds chip height, inner padding and icon size, which default to 40 dp, 16 dp horizontal and 16
 * dp.
 */
package app.ui.button2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Data class for configuring a chip's size.
 */
data class ChipLayoutSize(
    val height: Dp = 40.dp,
    val contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    val iconSize: Dp = 16.dp
) {
    /**
     * Output is labeled Size, not ChipLayoutSize.
     */
    override fun toString(): String =
        "Size(height=$height, contentPadding=$contentPadding, iconSize=$iconSize)"
}
