/*
 * Passes every material event's own type and payload, with the adapter list, to sendEvent without
 * any trackability check.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker

class MaterialTracker(private val adapters: List<AnalyticsTracker>) : MaterialEventTracker, EventSender {
    override fun onEvent(event: MaterialEventTracker.MaterialEvent) {
        sendEvent(event.type, event.payload, adapters)
    }
}
