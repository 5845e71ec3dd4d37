package ru.x5.media.data.pixel

import kotlinx.coroutines.flow.first
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.data.repository.AnalyticsEventSender

/**
 * Links the v1 pixel queue loop with analytics v2: while the analytics sender is active the v1
 * loop does not run.
 */
internal class MetricsEmitter(
    private val eventSender: AnalyticsEventSender,
    private val clock: Clock,
) {
    /** Whether analytics v2 takes the pixels (first value of the sender's flag). */
    suspend fun isAnalyticsActive(): Boolean = eventSender.isActive().first()
}
