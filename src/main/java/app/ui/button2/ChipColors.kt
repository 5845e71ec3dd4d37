package app.ui.button2

import androidx.compose.ui.graphics.Color

/**
 * Holds three colors of a chip.
 */
class ChipColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val borderColor: Color
)
