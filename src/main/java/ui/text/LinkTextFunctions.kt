/*
 * Makes the same pass-through to styledText as basicText, but both background and content take
 * LinkColors.color, so the two colours always match.
 */
package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import palette.LinkColors
import ui.button3.EnabledState
import ui.button3.IconSpec

@Composable
fun linkText(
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
    backgroundColor = LinkColors.color,
    contentColor = LinkColors.color,
    onClick = onClick
)
