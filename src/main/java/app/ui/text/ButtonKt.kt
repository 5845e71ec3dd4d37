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
 * The text color comes from AppColors.buttonText (the theme's text), while the surface follows
 * AppTheme.colors.surface. Callers cannot override either color or the ButtonSize.LARGE size.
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
        size = ButtonSize.LARGE,
        colors = ButtonColors(
            text = AppColors.buttonText,
            surface = AppTheme.colors.surface
        ),
        onClick = onClick,
    )
}
