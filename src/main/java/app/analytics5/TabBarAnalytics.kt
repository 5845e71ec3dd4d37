/*
 * Routes tab bar events. A trackable event is sent as a tab bar click with the event's own
 * payload. Any other event is not sent and goes to the error reporter as a non-fatal error,
 * wrapped in an IllegalArgumentException.
 */
package app.analytics5

import app.analytics2.AdapterDispatcher
import app.analytics2.ErrorReporter
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.dispatch.reportInvalidArgument as reportNonFatal

class TabBarAnalytics(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter,
) : TabBarContract,
    AdapterDispatcher {

    override fun onEvent(event: TabBarContract.TabBarEvent) {
        // For a TabSelectedEvent, this is false only when its section value is empty.
        if (event.isTrackable()) {
            sendEvent(AnalyticsEvent.FD_TABBAR_CLICK, event.payload, adapters)
        } else {
            event.isTrackable()
            // The message holds the event. The event's own text and payload are passed to
            // reportNonFatal separately.
            val exception = IllegalArgumentException("Invalid params $event")
            reportNonFatal(event.toString(), event.payload, nonFatalCrashlytics, exception)
        }
    }
}
