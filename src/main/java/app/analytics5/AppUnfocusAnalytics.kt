package app.analytics5

import android.icu.util.Calendar
import app.analytics2.AdapterDispatcher
import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent

class AppUnfocusAnalytics(
    private val adapters: List<AnalyticsTracker>,
) : UnfocusAnalytics,
    AdapterDispatcher {

    override fun trackUnfocus(previousOpenTimeInMillis: Calendar?) {
        // A null calendar makes launchTimestamp the text "null", because toString runs on the
        // nullable Long. eventTimestamp is read when the event is built.
        val body = AnalyticsBody(
            launchTimestamp = previousOpenTimeInMillis?.timeInMillis.toString(),
            eventTimestamp = Calendar.getInstance().timeInMillis.toString(),
        )
        sendEvent(
            eventType = AnalyticsEvent.FD_APP_UNFOCUS,
            body = body,
            adapters = adapters,
        )
    }
}
