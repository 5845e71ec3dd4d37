package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.FragmentUtils

class FeedEventLogger(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : FeedEvent3, EventSender {
    override fun onEvent(event: FeedEvent3.Event) {
        // The payload is still built for untrackable events, because the error report includes it
        // alongside toString().
        if (event.isTrackable()) {
            sendEvent(
                feedType = event.feedType,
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
