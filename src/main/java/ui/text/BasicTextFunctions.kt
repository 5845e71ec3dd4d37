/*
 * Draws a small label-styled button body through styledText, using the theme's onSurface colour
 * for both background and content, and passes the other parameters through unchanged.
 */
package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.button3.EnabledState
import ui.button3.IconSpec
import ui2.AppTheme

@Composable
fun basicText(
    modifier: Modifier = Modifier,
    text: String,
    icon: IconSpec? = null,
    state: EnabledState = EnabledState.ENABLED,
    onClick: () -> Unit = {}
) = styledText(
    modifier = modifier,
    text = text,
    icon = icon,
    state = state,
    backgroundColor = AppTheme.colors.onSurface,
    contentColor = AppTheme.colors.onSurface,
    onClick = onClick
)
