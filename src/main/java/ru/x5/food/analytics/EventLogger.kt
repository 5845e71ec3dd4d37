/*
 * Forwards each shortcut event's section and payload to dispatch, together with every configured
 * tracker adapter.
 */
package ru.x5.food.analytics

import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker

class EventLogger(
    private val adapters: List<AnalyticsTracker>
) : AnalyticsEvent2, EventSender {
    override fun onEvent(event: AnalyticsEvent2.EventBase) {
        dispatch(event.eventType, event.payload, adapters)
    }
}
