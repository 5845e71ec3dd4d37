package app.analytics

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker
import timeranalytics.WeldaToAnalytics

/** Sends the cooking timer events to every tracker in [adapters]. */
class AnalyticsAdapters(
    private val adapters: List<AnalyticsTracker>
) : WeldaToAnalytics, EventSender {
    override fun sendEvent(event: WeldaToAnalytics.Event) {
        dispatch(event.kind, event.payload, adapters)
    }
}
