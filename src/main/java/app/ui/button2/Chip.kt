/*
 * Draws a clickable chip of fixed height holding one line of text, with an optional icon placed
 * before or after it according to ChipIcon.position. GradientColors supplies the palette: start
 * colors the border and content, and end fills the container. Theme disabled colors replace both
 * when enabledState is DISABLED. ChipSize sets height, inner padding and icon size.
 */
package app.ui.button2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.unit.dp
import ui2.AppTheme

/**
 * A compact clickable chip showing text with an optional icon on either side.
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    text: ChipText,
    icon: ChipIcon? = null,
    enabledState: EnabledState = EnabledState.ENABLED,
    size: ChipSize = ChipSize(),
    colors: GradientColors,
    action: () -> Unit = {}
) {
    val shape = AppTheme.shapes.chip
    val iconSpacing = AppTheme.spacing.small
    // Only DISABLED turns the chip off; every other EnabledState value leaves it clickable.
    val enabled = enabledState != EnabledState.DISABLED
    // The border is chosen here because the button colors below do not cover it. A disabled chip
    // reuses the disabled content color, so the outline matches the text.
    val borderColor = if (enabled) colors.start else AppTheme.colors.disabledContent
    
    // The chip's height comes from size.height, and a click simply forwards to action.
    Surface(
        modifier = modifier.height(size.height),
        onClick = { action() },
        enabled = enabled,
        shape = shape,
        border = BorderStroke(1.dp, borderColor),
        contentPadding = size.contentPadding,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.end,
            contentColor = colors.start,
            disabledBackgroundColor = AppTheme.colors.disabledContainer,
            disabledContentColor = AppTheme.colors.disabledContent,
        ),
    ) {
        // Filling the fixed height lets CenterVertically center the icon and text within it.
        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Render leading icon if configured
            if (icon != null && icon.position == ChipIcon.Position.LEFT) {
                // Leading icon, with end padding to separate it from the text. With visible false
                // the tint is Color.Unspecified, so the drawable keeps its own colors instead of
                // taking the content color.
                Icon(
                    painter = painterResource(icon.iconRes),
                    contentDescription = text.text,
                    modifier = Modifier.padding(end = iconSpacing).size(size.iconSize),
                    tint = if (icon.visible) LocalContentColor.current else Color.Unspecified
                )
            }
            
            // Render text
            Text(
                text = text.text,
                modifier = Modifier.align(Alignment.CenterVertically).wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = text.textStyle
            )
            
            // Render trailing icon if configured
            if (icon != null && icon.position == ChipIcon.Position.RIGHT) {
                // The trailing icon mirrors the leading one, with the gap on its start side.
                Icon(
                    painter = painterResource(icon.iconRes),
                    contentDescription = text.text,
                    modifier = Modifier.padding(start = iconSpacing).size(size.iconSize),
                    tint = if (icon.visible) LocalContentColor.current else Color.Unspecified
                )
            }
        }
    }
}
