/*
 * Adds no buffering, filtering or state of its own. Both single events and lists go straight to
 * the facade.
 */
package ru.x5.media.data.repository

import kotlinx.coroutines.flow.Flow

import ru.x5.media.analytics.X5MediaAnalytics
import ru.x5.media.analytics.model.AnalyticsEvent

/** Делегирует отправку и флаг активности в публичный фасад [X5MediaAnalytics]. */
internal object DefaultAnalyticsEventSender : AnalyticsEventSender {
    /**
     * Returns the facade's own flow, so collectors see each change it emits.
     */
    override fun isActive(): Flow<Boolean> =
        X5MediaAnalytics.isActive

    override fun send(event: AnalyticsEvent) = X5MediaAnalytics.send(event)

    override fun sendAll(event: List<AnalyticsEvent>) = X5MediaAnalytics.sendAll(event)
}
