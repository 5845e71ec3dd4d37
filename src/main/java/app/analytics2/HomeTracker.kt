package app.analytics2

import app.dispatch.reportInvalidArgument
import app.analytics3.AnalyticsTracker
import app.analytics2.TrackableEvent

class HomeTracker(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter
) : HomeEvent, EventSender {
    /**
     * A trackable event goes to every adapter. Any other event is reported as non-fatal with its
     * payload, so payload must also work for untrackable data.
     */
    override fun onEvent(event: HomeEvent.BaseEvent) {
        if (event.isTrackable()) {
            sendEvent(event.type, event.payload, adapters)
        } else {
            event.isTrackable()
            // This message holds the event's string form; the event is passed separately.
            val error = IllegalArgumentException("Invalid params $event")
            reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, error)
        }
    }
}
