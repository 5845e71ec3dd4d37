/*
 * Composable that shows a TextTransition between two strings. It uses the app's primary and
 * secondary colors and the label typography for both texts.
 */
package ui.text.transition

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.colors.AppColors
import ui2.AppTheme
import transition.TextTransition
import transition.TransitionColors
import transition.TransitionMode
import transition.TransitionSide
import transition.TransitionState
import transition.TransitionText

@Composable
fun animateText(
    modifier: Modifier = Modifier,
    state: TransitionState,
    side: TransitionSide = TransitionSide.START,
    onClick: () -> Unit = {},
    textStartState: String,
    textEndState: String,
) {
    val colors = TransitionColors(AppColors.primaryColor, AppColors.secondaryColor)
    // Side defaults to START and onClick to a no-op. The mode is always DEFAULT, so callers cannot
    // change it through this function.
    TextTransition(
        modifier,
        state,
        TransitionText(textStartState, AppTheme.typography.label, null),
        TransitionText(textEndState, AppTheme.typography.label, null),
        side,
        TransitionMode.DEFAULT,
        colors,
        onClick,
    )
}
