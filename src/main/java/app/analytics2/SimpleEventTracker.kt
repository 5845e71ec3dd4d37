/*
 * Passes each tracked event's own type and payload, with the adapter list, to sendEvent without
 * any trackability check.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker

class SimpleEventTracker(
    private val adapters: List<AnalyticsTracker>,
) : EventTracker, EventSender {
    override fun onEvent(event: EventTracker.TrackedEvent) {
        sendEvent(event.type, event.payload, adapters)
    }
}
