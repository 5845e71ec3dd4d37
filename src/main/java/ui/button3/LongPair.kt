package ui.button3

import androidx.compose.ui.graphics.Color

/**
 * Immutable pair of colours (a button's icon tint first, its label colour second).
 */
class LongPair(
    val first: Color,
    val second: Color)
