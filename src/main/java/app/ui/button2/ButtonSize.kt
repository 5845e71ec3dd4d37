/*
 * Sets a button's height, inner padding and icon size. The defaults give a 40 dp tall button with
 * 16 dp horizontal padding and 16 dp icons.
 */
package app.ui.button2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ButtonSize(
    val height: Dp = 40.dp,
    val contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    val iconSize: Dp = 16.dp,
) {
    override fun toString(): String =
        "Size(height=$height, contentPadding=$contentPadding, iconSize=$iconSize)"
}
