/*
 * Wraps the shared outlined button with a fixed add icon. It maps the Boolean enable to
 * EnabledState and forwards clicks through a small handler.
 */
package app.ingredients.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.buttons.OutlinedButton as outlinedButton
import icons.AppIcons
import ui.button3.EnabledState
import ui.button3.IconSpec

private fun textButtonClickHandler(onClick: () -> Unit) {
    onClick()
}

@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    text: String,
    enable: Boolean,
    onClick: () -> Unit
) {
    // true maps to ENABLED and false maps to DISABLED.
    val buttonState = if (enable) EnabledState.ENABLED else EnabledState.DISABLED
    // A plus icon on the left (GUESS: the add-ingredient / add-step button).
    val icon = IconSpec(AppIcons.add)
    outlinedButton(
        modifier = modifier,
        text = text,
        icon = icon,
        enabled = buttonState,
        onClick = { textButtonClickHandler(onClick) }
    )
}
