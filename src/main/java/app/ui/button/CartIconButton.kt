/*
 * Draws a cart icon button whose size, shape and description come from the caller, while its fill
 * and tint come from the theme.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import ui2.AppTheme

/** A square cart button of the given shape and size; contentDescription for accessibility. */
@Composable
fun CartIconButton(
    modifier: Modifier = Modifier,
    shape: Shape,
    size: Dp,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    // The order is size, then clip, then background, so the fill takes the given shape. If
    // background came before clip, the fill would stay a plain rectangle.
    IconButton(
        modifier = modifier.size(size).clip(shape).background(AppTheme.colors.buttonBackground),
        onClick = onClick,
    ) {
        // A null contentDescription leaves the icon without a label for accessibility services.
        Icon(Icons.Default.ShoppingCart, contentDescription = contentDescription, tint = AppTheme.colors.buttonContent)
    }
}
