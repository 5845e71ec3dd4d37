package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.button.ButtonSize
import ui.button.ButtonColors
import ui.button.ButtonEnabledState
import ui.button.ButtonText
import ui.button.TextLayoutOptions
import ui.button.drawButton
import ui2.AppTheme
import app.ui.colors.AppColors

/**
 * Drawn through drawButton, so it still takes enabledState and onClick, and the click defaults to
 * doing nothing. Colors are fixed: AppColors.labelText on the AppTheme.colors.border surface.
 */
@Composable
fun drawLabel(
    modifier: Modifier = Modifier,
    text: String,
    layoutOptions: TextLayoutOptions? = null,
    enabledState: ButtonEnabledState = ButtonEnabledState.ENABLED,
    onClick: () -> Unit = {}
) {
    drawButton(
        modifier = modifier,
        content = ButtonText(
            text,
            textStyle = AppTheme.typography.text,
        ),
        layoutOptions = layoutOptions,
        enabledState = enabledState,
        size = ButtonSize.LARGE,
        colors = ButtonColors(
            text = AppColors.labelText,
            surface = AppTheme.colors.border
        ),
        onClick = onClick,
    )
}
