/*
 * Routes each FeedEvent3 event by its isTrackable result. Trackable events go to sendEvent with
 * the event's own feedType and payload for all adapters. Any other event is reported as a
 * non-fatal error through reportInvalidArgument, along with an IllegalArgumentException that names
 * the event.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class FeedEventLogger(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : FeedEvent3, EventSender {
    override fun onEvent(event: FeedEvent3.Event) {
        if (event.isTrackable()) {
            sendEvent(
                eventType = event.feedType,
                body = event.payload,
                adapters = adapters
            )
        } else {
            reportInvalidArgument(
                text = event.toString(),
                analyticsBody = event.payload,
                errorReporter = nonFatalCrashlytics,
                exception = IllegalArgumentException("Invalid params $event")
            )
        }
    }
}
