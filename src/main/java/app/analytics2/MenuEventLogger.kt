/*
 * Handles profile UI events the same way as the feed logger. Trackable events go to sendEvent
 * under their own eventName with the tracker list. Rejected ones become non-fatal invalid-argument
 * reports carrying the event text and payload.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class MenuEventLogger(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : ProfileUiEvent, EventSender {

    override fun onEvent(event: ProfileUiEvent.UiEvent) {
        if (event.isTrackable()) {
            sendEvent(
                eventType = event.eventName,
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
