/*
 * Routes profile events to analytics. A trackable event is dispatched to the adapters list under
 * its event type, with its payload as the body. An event that fails its check goes to the error
 * reporter, together with its text and payload.
 */
package app.analytics2

import app.dispatch.reportInvalidArgument
import app.analytics3.AnalyticsTracker

class ProfileAnalyticsTracker(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : ProfileAnalytics, EventSender {
    override fun onEvent(event: ProfileAnalytics.ProfileEvent) {
        if (event.isTrackable()) {
            dispatch(title = event.eventType, body = event.payload, adapters = adapters)
        } else {
            // payload still builds on invalid events, so it must not throw on bad data.
            reportInvalidArgument(
                text = event.toString(),
                analyticsBody = event.payload,
                errorReporter = nonFatalCrashlytics,
                exception = IllegalArgumentException("Invalid params $event")
            )
        }
    }
}
