package app.ui.button2

import androidx.compose.ui.graphics.Color

/**
 * Pair of colors used by [Chip].
 * 
 * @param start Border and content color of an enabled chip
 * @param end Container color of the chip
 */
class GradientColors(
    val start: Color,
    val end: Color
)
