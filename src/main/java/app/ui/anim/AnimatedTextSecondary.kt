/*
 * Builds the same large animated text button as AnimatedTextPrimary, with the same parameters and
 * defaults, but takes its colours from AppTheme.colors(). The FridgeEvent pairs surfaceDark with
 * onSurface rather than the accent pair. The caller's texts become the first and second
 * ButtonLabel in the theme's button typography.
 */
package app.ui.anim

import kotlin.Function0 as ClickCallback
import androidx.compose.ui.Modifier
import ui.button.Button2
import ui.button.ButtonLabel
import ui.button.WeldaToEvent
import ui.button.NewsItem
import ui.button.ProductItem
import ui2.AppTheme
import ui.button.FridgeEvent
import androidx.compose.runtime.Composable

object AnimatedTextSecondary {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        newsItem: NewsItem,
        stateBackground: WeldaToEvent = WeldaToEvent.START,
        onClick: ClickCallback<Unit> = {},
        textStartState: String,
        textEndState: String
    ) {
        // stateBackground is passed through as event, but the colours stay the same whatever its
        // value.
        Button2.AnimatedText(
            modifier = modifier,
            type = ProductItem.LARGE,
            newsItem = newsItem,
            event = stateBackground,
            firstState = ButtonLabel(textStartState, AppTheme.typography().button(), null),
            secondState = ButtonLabel(textEndState, AppTheme.typography().button(), null),
            transitionEvent = FridgeEvent(
                  eventA = AppTheme.colors().surfaceDark(),
                  eventB = AppTheme.colors().onSurface()
            ),
            onClick = onClick
        )
    }
}
