/*
 * Handles shopping list interactions. Trackable ones go to sendEvent with the tracker list, and
 * rejected ones become non-fatal invalid-argument reports with the event text and payload.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2
import app.dispatch.reportInvalidArgument

class ShoppingListEventLogger(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : ShoppingListEvent, EventSender {

    override fun onEvent(event: ShoppingListEvent.Interaction) {
        if (event.isTrackable()) {
            sendEvent(
                eventType = AnalyticsEvent2.FD_SHOPPING_LIST,
                body = event.payload,
                adapters = adapters,
            )
        } else {
            event.isTrackable()
            reportInvalidArgument(
                text = event.toString(),
                analyticsBody = event.payload,
                errorReporter = nonFatalCrashlytics,
                exception = IllegalArgumentException("Invalid params $event"),
            )
        }
    }
}
