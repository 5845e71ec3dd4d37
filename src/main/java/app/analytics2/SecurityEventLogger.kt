/*
 * Routes security events in the same way as the feed logger, but always sends them under
 * FD_SECURITY whatever the event is. Untrackable events are reported as non-fatal errors instead.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2
import app.dispatch.reportInvalidArgument

class SecurityEventLogger(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : SecurityEvent, EventSender {
    override fun onEvent(event: SecurityEvent.SecurityEventBase) {
        // Depends on the event's own isTrackable, which SecurityEventData takes from
        // TrackableEvent.
        if (event.isTrackable()) {
            sendEvent(
                eventType = AnalyticsEvent2.FD_SECURITY,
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
