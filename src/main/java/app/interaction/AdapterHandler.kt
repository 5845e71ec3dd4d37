/*
 * Forwards trackable interaction events to analytics, passing each event's kind and payload to
 * sendEvent along with the tracker list.
 */
package app.interaction

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker

class AdapterHandler(
    private val adapters: List<AnalyticsTracker>
) : Interaction, EventSender {

    override fun onEvent(event: Interaction.Event) {
        if (event.isTrackable()) sendEvent(
            eventType = event.kind,
            body = event.payload,
            adapters = adapters
        )
    }
}
