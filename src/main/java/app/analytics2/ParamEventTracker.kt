/*
 * A feed event that passes isTrackable goes to sendEvent under its own type with the adapter list;
 * any other is not sent and is reported with its text and payload as an invalid argument.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class ParamEventTracker(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter
) : FeedAnalyticsEvent, EventSender, ParamEventSink {

    override fun onEvent(event: FeedAnalyticsEvent.FeedEvent) {
        if (event.isTrackable()) {
            sendEvent(event.type, event.payload, adapters)
        } else {
            reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, IllegalArgumentException("Invalid params $event"))
        }
    }
}
