/*
 * Wraps TransitionButtonContent as a default-size button with separate start and end labels,
 * passing the caller's modifier, icon, state and click handler through unchanged.
 */
package ui.ad.transition

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.button.ButtonSize
import ui.button.ButtonState
import ui.button.IconSpec
import ui.button.LongPair
import ui.button.StyledText
import ui.button.TransitionButtonContent
import ui2.AppTheme

@Composable
fun renderTextTransition(
    modifier: Modifier = Modifier,
    iconSpec: IconSpec,
    state: ButtonState? = ButtonState.START,
    onClick: () -> Unit = {},
    textStartState: String,
    textEndState: String,
) {
    // Both labels share the theme's button text style, so only their wording differs.
    TransitionButtonContent(
        modifier = modifier,
        iconSpec = iconSpec,
        startText = StyledText(
            text = textStartState, textStyle = AppTheme.typography.buttonText
        ),
        endText = StyledText(
            text = textEndState, textStyle = AppTheme.typography.buttonText
        ),
        state = state,
        size = ButtonSize.Default,
        backgroundColors = run {
            // The pair takes primary background as first and secondary background as second.
            val theme = AppTheme
            LongPair(
                first = theme.colors.primaryBackground, second = theme.colors.secondaryBackground
            )
        },
        onClick = onClick
    )
}
