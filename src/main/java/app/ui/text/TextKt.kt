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

/**
 * Only variant whose colors come from the caller. Size stays fixed at ButtonSize.LARGE and the
 * style at AppTheme.typography.text, so neither can change per call.
 */
@Composable
fun drawText(
    modifier: Modifier = Modifier,
    text: String,
    colors: ButtonColors,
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
        colors = colors,
        onClick = onClick,
    )
}
