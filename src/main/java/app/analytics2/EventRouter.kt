/*
 * Forwards navigation content events that pass isTrackable, using the event's feed type as the
 * event name and its payload as the body.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class EventRouter(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : EventSender, NavContentEvent {

    override fun onEvent(event: NavContentEvent.NavContentEventBase) {
        if (event.isTrackable()) {
            sendEvent(event.getFeedType(), event.payload, adapters)
        } else {
            // Untrackable events are never sent. They are reported as a non-fatal invalid-argument
            // error that carries the event text and payload.
            reportInvalidArgument(
                event.toString(),
                event.payload,
                nonFatalCrashlytics,
                IllegalArgumentException("Invalid params $event")
            )
        }
    }
}
