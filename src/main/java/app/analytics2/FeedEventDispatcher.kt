/*
 * Receives UGC policy report events and either forwards them to the analytics adapters or hands
 * them to the error reporter as invalid.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class FeedEventDispatcher(
    private val adapters: List<AnalyticsTracker>,
    private val nonFatalCrashlytics: ErrorReporter
) : EventSender, UgcPolicyAnalytics {

    override fun onEvent(event: UgcPolicyAnalytics.ReportEvent) {
        // An event that fails isTrackable is never sent; its text and payload go to
        // reportInvalidArgument instead.
        if (event.isTrackable()) {
            sendEvent(event.category, event.payload, adapters)
        } else {
            reportInvalidArgument(
                event.toString(),
                event.payload,
                nonFatalCrashlytics,
                IllegalArgumentException("Invalid params $event")
            )
        }
    }

}
