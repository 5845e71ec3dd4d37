package app.ingredients.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.buttons.OutlinedButton as outlinedButton
import app.theme.AppTheme
import ui.button3.EnabledState
import ui.button3.IconSpec

private fun textButtonClickHandler(onClick: () -> Unit) {
    onClick()
}

/**
 * Outlined button whose icon background always comes from AppTheme. The enable flag only switches
 * between ENABLED and DISABLED.
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    enable: Boolean,
    onClick: () -> Unit
) {
    val buttonState = if (enable) EnabledState.ENABLED else EnabledState.DISABLED
    // Only the background color is set on the icon spec.
    val icon = IconSpec(backgroundColor = AppTheme.buttonBackground)
    outlinedButton(
        modifier = modifier,
        text = text,
        icon = icon,
        enabled = buttonState,
        onClick = { textButtonClickHandler(onClick) }
    )
}
