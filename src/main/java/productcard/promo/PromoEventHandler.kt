/*
 * Sends trackable promo events to every analytics adapter and reports untrackable ones to the
 * error reporter instead.
 */
package productcard.promo

import app.analytics2.ErrorReporter
import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker as AnalyticsAdapter
import app.dispatch.reportInvalidArgument

class PromoEventHandler(
    private val analyticsAdapters: List<AnalyticsAdapter>,
    private val crashlytics: ErrorReporter
) : PromoEvent,
    EventSender {

    override fun onEvent(event: PromoEvent.Event) {
        if (event.isTrackable()) {
            sendEvent(event.category, event.payload, analyticsAdapters)
        } else {
            // The data class toString includes the private promo code and type, so the report
            // shows the exact values that were rejected.
            reportInvalidArgument(
                event.toString(),
                event.payload,
                crashlytics,
                IllegalArgumentException("Invalid params $event")
            )
        }
    }
}
