package navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.button.ButtonColors
import ui.button.ButtonEnabledState
import ui.button.ButtonSize
import ui.button.ButtonText
import ui.button.TextLayoutOptions
import ui.button.drawButton
import ui2.AppTheme

/**
 * A flat text button with an arrow icon (textLayoutOptions) in the accent colour: the previous /
 * next buttons of the random recipe screen.
 */
@Composable
fun NavButton(
    modifier: Modifier = Modifier,
    text: String,
    textLayoutOptions: TextLayoutOptions? = null,
    enabledState: ButtonEnabledState = ButtonEnabledState.ENABLED,
    onClick: () -> Unit = {},
) {
    drawButton(
        modifier = modifier,
        content = ButtonText(text, AppTheme.typography.button),
        layoutOptions = textLayoutOptions,
        enabledState = enabledState,
        size = ButtonSize.MEDIUM,
        colors = ButtonColors(text = AppTheme.colors.accent, surface = Color.Transparent),
        onClick = onClick,
    )
}
