package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.button.ButtonSize as Breadcrumb
import ui.button.ButtonColors
import ui.button.ButtonEnabledState
import ui.button.ButtonText
import ui.button.TextLayoutOptions
import ui.button.drawButton
import ui2.AppTheme
import app.ui.colors.AppColors as FridgeEvent

/**
 * The text color comes from FridgeEvent.buttonText (the theme's text), while the surface follows
 * AppTheme.colors.surface. Callers cannot override either color or the Breadcrumb.LARGE size.
 */
@Composable
fun drawDefaultButton(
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
        size = Breadcrumb.LARGE,
        colors = ButtonColors(
            text = FridgeEvent.buttonText,
            surface = AppTheme.colors.surface
        ),
        onClick = onClick,
    )
}
