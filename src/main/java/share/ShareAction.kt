package share

import app.analytics2.ErrorReporter
import app.analytics2.EventSender
import app.analytics2.TrackableEvent
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.dispatch.reportInvalidArgument
import app.screens.Screen

/**
 * Analytics of the shopping list's share: ShareShoppingListBroadcastReceiver reports the app the
 * user picked in the share chooser (Intent.EXTRA_CHOSEN_COMPONENT's package, "unknown" when the
 * chooser gives none).
 */
interface ShareAction {

    fun accept(event: Event)

    sealed interface Event : TrackableEvent {

        /**
         * The FD_SHARE "send" event, as the profile's ChosenAppForShare, on the shopping list
         * screen (contentBlockType "shopping_list" is a GUESS by analogy with the profile's "app").
         */
        data class ChosenApp(val packageName: String) : Event {
            override fun isTrackable(): Boolean = packageName.isNotBlank()

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = InteractionEvent.SEND,
                    eventContent = packageName,
                    contentBlockType = "shopping_list",
                    eventDetails = EventDetails(screenClass = Screen.SHOPPING_LIST.viewName),
                )
        }
    }
}

/**
 * Sends each trackable event under FD_SHARE; an untrackable one is reported as a non-fatal error,
 * as ShoppingListEventLogger does.
 */
class ShareActionLogger(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : ShareAction, EventSender {

    override fun accept(event: ShareAction.Event) {
        if (event.isTrackable()) {
            sendEvent(
                eventType = AnalyticsEvent2.FD_SHARE,
                body = event.payload,
                adapters = adapters,
            )
        } else {
            reportInvalidArgument(
                text = event.toString(),
                analyticsBody = event.payload,
                errorReporter = nonFatalCrashlytics,
                exception = IllegalArgumentException("Invalid params $event"),
            )
        }
    }
}
