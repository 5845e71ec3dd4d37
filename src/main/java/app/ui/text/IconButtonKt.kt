/*
 * Renders text as a large button through drawButton, with theme primary text on the onPrimary
 * surface, and forwards an optional shape that the other text variants here do not pass.
 */
package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import ui.button.ButtonSize
import ui.button.ButtonColors
import ui.button.ButtonEnabledState
import ui.button.ButtonText
import ui.button.TextLayoutOptions
import ui.button.drawButton
import ui2.AppTheme

/**
 * A null shape is handed to drawButton unchanged, and the click defaults to doing nothing.
 */
@Composable
fun drawIconButton(
    modifier: Modifier = Modifier,
    text: String,
    layoutOptions: TextLayoutOptions? = null,
    enabledState: ButtonEnabledState = ButtonEnabledState.ENABLED,
    onClick: () -> Unit = {},
    shape:  Shape? = null
) {
    // Size, text style and colors are set here, so callers cannot change them per call.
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
            text = AppTheme.colors.primary,
            surface = AppTheme.colors.onPrimary
        ),
        onClick = onClick,
        shape = shape
    )
}
