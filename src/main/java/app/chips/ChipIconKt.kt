package app.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button2.ButtonBody
import app.ui.button2.ChipColors
import app.ui.button2.ChipLabel
import app.ui.button2.ChipLayoutSize
import app.ui.button2.ChipTrailingIcon
import app.ui.button2.VisibilityState
import icons.AppIcons
import ui2.AppTheme

/**
 * Chip that has an icon.
 * @param modifier modifier of the chip
 * @param text the chip text
 * @param icon the icon and its position
 * @param enabled the state of the chip
 * @param onClick click callback of the chip
 */
@Composable
fun ChipIcon(
    modifier: Modifier = Modifier,
    text: String,
    icon: ChipTrailingIcon = ChipTrailingIcon(
        iconPainter = AppIcons.trailingIcon(),
        position = ChipTrailingIcon.Position.RIGHT
    ),
    enabled: VisibilityState = VisibilityState.ENABLED,
    onClick: () -> Unit = {}
) {
    val label = ChipLabel(label = text, textStyle = AppTheme.typography.body)
    // Default layout size; this chip takes no size parameter.
    val layoutSize = ChipLayoutSize()
    // Colors are read from the theme on each call. The leading icon uses secondary even though the
    // default icon sits on the right.
    val colors = ChipColors(
        containerColor = AppTheme.colors.primary,
        contentColor = AppTheme.colors.onSurface, leadingIconColor = AppTheme.colors.secondary
    )
    ButtonBody(modifier, label, icon, enabled, layoutSize, colors, onClick)
}
