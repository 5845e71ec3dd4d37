/*
 * Renders a large animated text button whose colours depend on its state. stateBackground is read
 * once to choose a FridgeEvent, and the same value is then passed to Button2.AnimatedText as
 * event. Two themes are used: app.theme.AppTheme supplies the default start and end icons, and
 * ui2.AppTheme, imported as UiAppTheme, supplies colours and typography.
 */
package app.ui.anim

import kotlin.Function0 as ClickCallback
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import ui.button.Button2
import ui.button.ButtonLabel
import ui.button.WeldaToEvent
import ui.button.FridgeEvent
import ui.button.NewsItem
import ui.button.ProductItem
import ui2.AppTheme as UiAppTheme
import ui3.ColorPalette
import androidx.compose.runtime.Composable

object AnimatedTextStateSwitch {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        stateBackground: WeldaToEvent = WeldaToEvent.START,
        onClick: ClickCallback<Unit> = {},
        newsItem: NewsItem = NewsItem(AppTheme.iconStart(), AppTheme.iconEnd()),
        textStartState: String,
        textEndState: String
    ) {
        // The button colours depend on the current state
        val localStyle  = when (stateBackground) {
            // Only START gets the accent pair. Every other WeldaToEvent value, including any
            // added later, gets the surface colours.
            WeldaToEvent.START -> {
                // This START pair uses onAccentVariant rather than onAccent and sets no eventC.
                FridgeEvent(
                    eventA = ColorPalette.accent(),
                    eventB = ColorPalette.onAccentVariant()
                )
            }

            else -> {
                // Only this branch passes a third colour, outline, as eventC.
                FridgeEvent(
                    eventA = UiAppTheme.colors().surface(),
                    eventB = UiAppTheme.colors().onSurface(),
                    eventC = UiAppTheme.colors().outline()
                )
            }
        }
        // For example, WeldaToEvent.START gives accent with onAccentVariant and is also sent as
        // event, so the colours and the state passed to the button always come from the same
        // value.
        Button2.AnimatedText(
            modifier = modifier,
            type = ProductItem.LARGE,
            newsItem = newsItem,
            event = stateBackground,
            firstState = ButtonLabel(textStartState, UiAppTheme.typography().button(), null),
            secondState = ButtonLabel(textEndState, UiAppTheme.typography().button(), null),
            transitionEvent = localStyle,
            onClick = onClick
        )
    }
}
