/*
 * Shared builder for the text variants: it wraps the string in StyledText with the theme's label
 * typography and hands everything to ButtonBody at ButtonSize.SMALL.
 */
package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ui.button3.ButtonBody
import ui.button3.LongPair
import ui.button3.ButtonSize
import ui.button3.EnabledState
import ui.button3.IconSpec
import ui.button3.StyledText
import ui2.AppTheme

@Composable
fun styledText(
    modifier: Modifier = Modifier,
    text: String,
    icon: IconSpec? = null,
    state: EnabledState = EnabledState.ENABLED,
    backgroundColor: Color,
    contentColor: Color,
    onClick: () -> Unit = {}
) {
    // Background and content colours are packed into a LongPair in that order, and state becomes
    // ButtonBody's enabled argument.
    ButtonBody(
        modifier = modifier,
        text = StyledText(text, AppTheme.typography.label),
        icon = icon,
        enabled = state,
        size = ButtonSize.SMALL,
        colors = LongPair(backgroundColor, contentColor),
        onClick = onClick
    )
}
