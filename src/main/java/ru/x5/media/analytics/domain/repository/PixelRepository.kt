/*
 * Takes one analytics pixel payload string with its event priority for sending.
 */
package ru.x5.media.analytics.domain.repository

import ru.x5.media.analytics.model.AnalyticsEventPriority

public interface PixelRepository {
    suspend fun sendPixel(payload: String, priority: AnalyticsEventPriority)
}
