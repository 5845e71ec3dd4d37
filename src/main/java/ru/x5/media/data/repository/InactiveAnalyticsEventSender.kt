/*
 * Its flag flow emits false once. With it as the default sender, PixelRepositoryImpl always takes
 * its direct network route.
 */
package ru.x5.media.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import ru.x5.media.analytics.model.AnalyticsEvent

/** Заглушка: аналитика неактивна, события отбрасываются. */
internal object InactiveAnalyticsEventSender : AnalyticsEventSender {
    override fun isActive(): Flow<Boolean> =
        flowOf(false)

    override fun send(event: AnalyticsEvent) = Unit

    override fun sendAll(event: List<AnalyticsEvent>) = Unit
}
