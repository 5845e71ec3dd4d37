/*
 * Builds a themed chip: the text becomes a label in the body style, a default size and two theme
 * colors are added, and all of it goes with the caller's modifier, icon, state and callback to the
 * imported chip body.
 */
package app.chips

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button2.Chip as ChipBody
import app.ui.button2.ChipSize
import app.ui.button2.ChipIcon as ChipTextIcon
import app.ui.button2.ChipText as ChipTextLabel
import app.ui.button2.EnabledState
import app.ui.button2.GradientColors
import ru.x5.food.R
import ui2.AppTheme

/**
 * Chip showing a text and an icon, styled with the theme colors.
 */
@Composable
fun ChipText(
    boolean: Modifier = Modifier,
    buttonText: String,
    buttonIcon: ChipTextIcon = ChipTextIcon(
        iconRes = R.drawable.ic_text_icon,
        position = ChipTextIcon.Position.RIGHT
    ),
    buttonState: EnabledState = EnabledState.ENABLED,
    onClick: () -> Unit = {}
) {
    val label = ChipTextLabel(text = buttonText, textStyle = AppTheme.typography.body)
    val size = ChipSize()
    val accentColor = AppTheme.colors.accent
    val contentColor = AppTheme.colors.onSurface
    // GradientColors is filled by position, with onSurface first and then accent.
    ChipBody(boolean, label, buttonIcon, buttonState, size, GradientColors(contentColor, accentColor), onClick)
}
