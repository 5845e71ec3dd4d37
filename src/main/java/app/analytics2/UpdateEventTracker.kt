/*
 * A trackable update event goes to sendEvent with the adapter list, always under FD_UPDATE
 * whatever the event's own type; an untrackable one is not sent and is reported with its text and
 * payload as an invalid argument.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.dispatch.reportInvalidArgument

class UpdateEventTracker(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter
) : UpdateAnalyticsEvent, EventSender {

    override fun onEvent(event: UpdateAnalyticsEvent.UpdateEvent) {
        if (event.isTrackable()) {
            sendEvent(AnalyticsEvent.FD_UPDATE, event.payload, adapters)
        } else {
            reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, IllegalArgumentException("Invalid params $event"))
        }
    }
}
