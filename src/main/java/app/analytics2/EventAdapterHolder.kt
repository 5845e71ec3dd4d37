package app.analytics2

import app.analytics3.AnalyticsTracker

/**
 * Holds the adapter list; all EventSender behaviour comes from the interface.
 */
class EventAdapterHolder(
    private val adapters: List<AnalyticsTracker>,
) : EventSender
