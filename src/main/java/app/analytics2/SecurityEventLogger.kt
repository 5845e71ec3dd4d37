package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2
import app.dispatch.FragmentUtils

class SecurityEventLogger(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : SecurityEvent, EventSender {
    override fun onEvent(event: SecurityEvent.SecurityEventBase) {
        // Untrackable events are not sent; they go to the non-fatal reporter with their payload.
        if (event.isTrackable()) {
            sendEvent(
                feedType = AnalyticsEvent2.FD_SECURITY,
                body = event.payload,
                adapters = adapters
            )
        } else {
            FragmentUtils.reportInvalidArgument(
                errorMessage = event.toString(),
                payload = event.payload,
                nonFatalCrashlytics = nonFatalCrashlytics,
                throwable = IllegalArgumentException("Invalid params $event")
            )
        }
    }

}
