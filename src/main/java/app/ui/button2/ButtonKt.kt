/*
 * Draws a one-line labelled button, with an optional icon before or after the label, by passing
 * its colors, shape and size to Surface. The state decides three things together: whether Surface
 * is enabled, whether the icon uses the caller's content color or the theme's disabled color, and
 * whether the button shape modifier is applied. The layout size supplies the fixed height, the
 * content padding and the icon size. The label gets its color from colors.text through
 * ButtonDefaults, while a tinted icon takes colors.content.
 */
package app.ui.button2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.ButtonShape
import app.ui.modifier.withButtonShape
import ui2.AppTheme

@Composable
fun Button(modifier: Modifier = Modifier, text: ChipLabel, icon: ChipTrailingIcon? = null, state: VisibilityState = VisibilityState.ENABLED, layoutSize: ChipLayoutSize = ChipLayoutSize(), colors: ChipColors, onClick: () -> Unit = {}, shape: ButtonShape? = null) { 
    val cornerShape = AppTheme.shapes.button
    val iconSpacing = AppTheme.spacing.small
    // The tint is used only for icons marked tinted; other icons get Color.Unspecified, so the
    // painter keeps its own colors.
    val iconTint = when (state) {
        VisibilityState.ENABLED -> colors.content
        VisibilityState.DISABLED -> AppTheme.colors.disabledContent
        }
    // A disabled button is drawn without the button shape effect
    val shapeModifier = if (state != VisibilityState.DISABLED) {
        // A null shape falls back to the theme's default button shape, and the theme's corner
        // shape is passed along with it.
        Modifier.withButtonShape(shape ?: AppTheme.buttonShapes.default, cornerShape)
        } else {
        Modifier
        }
    // The caller's modifier comes first, then the shape effect, then the height from layoutSize.
    Surface(
        modifier = modifier.then(shapeModifier).height(layoutSize.height),
        enabled = state != VisibilityState.DISABLED,
        shape = cornerShape,
        contentPadding = layoutSize.contentPadding,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.container,
            contentColor = colors.text,
            disabledContentColor = AppTheme.colors.disabledContent,
            disabledBackgroundColor = AppTheme.colors.disabledContainer
            ),
        onClick = { onClick() }
        ) {
        // The row fills the fixed height so its children can be centered vertically within it.
        Row(modifier = Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
            // The icon takes the label text as its content description, and its spacing sits on
            // the side facing the label.
            if (icon != null && icon.side == ChipTrailingIcon.Side.LEFT) {
                Icon(
                    painterResource(icon.res),
                    text.text,
                    Modifier.padding(end = iconSpacing).size(layoutSize.iconSize),
                    if (icon.tinted) iconTint else Color.Unspecified
                    )
                }
            // The label stays on one line and is cut with an ellipsis when it is too long.
            Text(
                text.text,
                modifier = Modifier.align(Alignment.CenterVertically),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = text.textStyle
                )
            // This mirrors the left-icon branch, with the spacing moved to the icon's start side.
            if (icon != null && icon.side == ChipTrailingIcon.Side.RIGHT) {
                Icon(
                    painterResource(icon.res),
                    text.text,
                    Modifier.padding(start = iconSpacing).size(layoutSize.iconSize),
                    if (icon.tinted) iconTint else Color.Unspecified
                    )
                }
            }
        }
    }
