/*
 * Sends trackable player actions as FD_VIDEO events and reports untrackable ones through
 * reportInvalidArgument, using the same two-branch flow as the vertical feed tracker.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2
import app.dispatch.reportInvalidArgument

class VideoAnalyticsTracker(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : VideoEvent, EventSender {
    override fun onEvent(event: VideoEvent.PlayerAction) {
        if (event.isTrackable()) {
            // The event type here is always FD_VIDEO, whatever the action.
            sendEvent(AnalyticsEvent2.FD_VIDEO, event.payload, adapters)
        } else {
            event.isTrackable()
            val exception = IllegalArgumentException("Invalid params $event")
            reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, exception)
        }
    }
}
