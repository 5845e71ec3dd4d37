package ui.button3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of [ButtonBody]: its height, the padding inside it and the size of its icon. SMALL has the
 * values of the chip size (ChipSize.SMALL); LARGE's values are chosen (not known from the code).
 */
enum class ButtonSize(val height: Dp, val contentPadding: PaddingValues, val iconSize: Dp) {
    SMALL(29.dp, PaddingValues(horizontal = 6.dp), 16.dp),
    LARGE(48.dp, PaddingValues(horizontal = 16.dp), 24.dp),
}
