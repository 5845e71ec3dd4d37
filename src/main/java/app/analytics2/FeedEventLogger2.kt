/*
 * Receives endless feed screen events. Trackable ones have their type and payload passed to
 * sendEvent with the tracker list. When an event rejects its own parameters, a non-fatal
 * invalid-argument report is filed through the error reporter instead.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class FeedEventLogger2(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : EndlessFeedAnalytics, EventSender {

    override fun onEvent(event: EndlessFeedAnalytics.ScreenEvent) {
        if (event.isTrackable()) {
            sendEvent(
                eventType = event.eventType,
                body = event.payload,
                adapters = adapters,
            )
        } else {
            event.isTrackable()
            // The payload is still built here so the report shows the rejected values alongside
            // the event text.
            reportInvalidArgument(
                text = event.toString(),
                analyticsBody = event.payload,
                errorReporter = nonFatalCrashlytics,
                exception = IllegalArgumentException("Invalid params $event"),
            )
        }
    }
}
