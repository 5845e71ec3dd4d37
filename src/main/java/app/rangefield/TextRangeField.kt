/*
 * Composable that hands a start label and an end label to
 * ButtonComponents.TransitionButtonContent. Both labels use the theme's button typography, the
 * size is LARGE, and the colours are the theme's button container and content colours. The
 * modifier, icon, button state and click callback are passed through unchanged, with START and a
 * no-op click as defaults.
 */
package app.rangefield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.button.ButtonComponents
import ui.button.ButtonSize
import ui.button.ButtonState
import ui.button.IconSpec
import ui.button.LongPair
import ui.button.StyledText
import ui2.AppTheme

@Composable
fun RangeTextField(
    modifier: Modifier = Modifier,
    iconSpec: IconSpec,
    buttonState: ButtonState = ButtonState.START,
    clickCallback: () -> Unit = {},
    textStartState: String,
    textEndState: String,
) {
    val typography = AppTheme.typography()
    // flagA carries the container colour and flagB the content colour, both read from AppTheme on
    // each recomposition.
    val colors = LongPair(
        flagA = AppTheme.colors().buttonContainer(),
        flagB = AppTheme.colors().buttonContent()
    )
    ButtonComponents.TransitionButtonContent(
        modifier = modifier,
        iconSpec = iconSpec,
        textStartState = StyledText(
            text = textStartState,
            textStyle = typography.button()
        ),
        textEndState = StyledText(
            text = textEndState,
            textStyle = typography.button()
        ),
        buttonState = buttonState,
        buttonSize = ButtonSize.LARGE,
        colors = colors,
        clickCallback = clickCallback
    )
}
