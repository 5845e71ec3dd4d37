/*
 * Wraps Button2.AnimatedText as a large animated text button in accent colours. The caller's two
 * strings become the first and second ButtonLabel, and FridgeEvent pairs ColorPalette.accent with
 * onAccent. Only newsItem and both texts are required; stateBackground defaults to
 * WeldaToEvent.START and onClick to an empty lambda.
 */
package app.ui.anim

import kotlin.Function0 as ClickCallback
import androidx.compose.ui.Modifier
import ui.button.Button2
import ui.button.FridgeEvent
import ui.button.NewsItem
import ui.button.ProductItem
import ui.button.WeldaToEvent
import ui.button.ButtonLabel
import ui2.AppTheme
import ui3.ColorPalette
import androidx.compose.runtime.Composable

object AnimatedTextPrimary {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        newsItem: NewsItem,
        stateBackground: WeldaToEvent = WeldaToEvent.START,
        onClick: ClickCallback<Unit> = {},
        textStartState: String,
        textEndState: String
    ) {
        // Both labels use the same button typography and a null third argument, so only their text
        // differs between the two states.
        Button2.AnimatedText(
            modifier = modifier,
            type = ProductItem.LARGE,
            newsItem = newsItem,
            event = stateBackground,
            firstState = ButtonLabel(textStartState, AppTheme.typography().button(), null),
            secondState = ButtonLabel(textEndState, AppTheme.typography().button(), null),
            transitionEvent = FridgeEvent(
                eventA = ColorPalette.accent(),
                eventB = ColorPalette.onAccent()
            ),
            onClick = onClick
        )
    }
}
