/*
 * Draws a single-line button. It picks container and content colors from the selection, adds a
 * shadow unless the button is disabled, and lays out an optional icon before or after the label in
 * a row. Selection END replaces the caller's colors with the theme accent. DISABLED removes the
 * shadow and disables the surface, while the enabled flag only disables the surface.
 */
package app.ui.button2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.modifier.appShadow
import app.ui.colors.AppColors
import ui2.AppShadow
import ui2.AppTheme

@Composable
fun button(
    modifier: Modifier = Modifier,
    text: ButtonLabel,
    icon: ButtonIcon? = null,
    selection: ToggleSide = ToggleSide.START,
    size: ButtonSize = ButtonSize(),
    colors: ColorPair,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    shape: AppShadow? = null
) {
    val cornerShape = AppTheme.shapes.button
    val iconSpacing = AppTheme.dimensions.iconSpacing
    // END always uses the theme accent, whatever colors holds. Every other side uses
    // colors.containerColor, which is passed to buttonColors as the enabled background.
    val containerColor = when (selection) {
        ToggleSide.END -> AppTheme.colors.accent
        else -> colors.containerColor
    }
    // Matches the container choice: END takes AppColors.onAccent, and other sides take
    // colors.contentColor.
    val contentColor = when (selection) {
        ToggleSide.END -> AppColors.onAccent
        else -> colors.contentColor
    }
    // The shape effect is only applied while the button is not disabled
    val shapeModifier = if (selection != ToggleSide.DISABLED) {
        // A null shape falls back to the theme's button shadow. Passing cornerShape makes the
        // shadow follow the same corners as the surface.
        Modifier.appShadow(shape ?: AppTheme.shadows.button, cornerShape)
    } else {
        Modifier
    }
    // Surface is enabled unless selection is DISABLED or the enabled flag is false. The shape
    // effect follows selection only.
    Surface(
        modifier = modifier.then(shapeModifier).height(size.height),
        enabled = selection != ToggleSide.DISABLED && enabled,
        contentPadding = size.contentPadding,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor,
            contentColor = contentColor,
            disabledContentColor = AppTheme.colors.disabledContent,
            disabledBackgroundColor = AppTheme.colors.disabledBackground,
        ),
        onClick = { onClick() },
        shape = cornerShape,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The null-safe comparison is false when icon is null, so no icon is drawn; when
                // it is true, icon is smart-cast to non-null. With icon.enabled false,
                // Color.Unspecified leaves the painter's own colors untinted.
                if (icon?.position == ButtonIcon.Position.LEFT) {
                    Icon(
                        painter = painterResource(icon.iconRes),
                        contentDescription = text.text,
                        modifier = Modifier
                            .padding(end = iconSpacing)
                            .size(size.iconSize),
                        tint = if (icon.enabled) LocalContentColor.current else Color.Unspecified
                    )
                }
                // One line with an ellipsis, so a long label is cut off rather than overflowing
                // the fixed size.height.
                Text(
                    text = text.text,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = text.textStyle,
                )
                // Mirrors the left branch, with the spacing on the start side so the gap sits
                // between the label and the icon.
                if (icon?.position == ButtonIcon.Position.RIGHT) {
                    Icon(
                        painter = painterResource(icon.iconRes),
                        contentDescription = text.text,
                        modifier = Modifier
                            .padding(start = iconSpacing)
                            .size(size.iconSize),
                        tint = if (icon.enabled) LocalContentColor.current else Color.Unspecified
                    )
                }
            }
        }
    )
}
