/*
 * Suspends for delayTime milliseconds, then calls drainPriority for the same priority with isRetry
 * set to true; if the coroutine is cancelled during the wait, drainPriority is not called.
 */
package analytics.queue

import kotlinx.coroutines.delay
import ru.x5.media.analytics.domain.controller.AnalyticsQueueController

/**
 * Ждет заданное время и повторно запускает drain для приоритета
 */
internal suspend fun AnalyticsQueueController.retryPriorityJob(
    priority: Int,
    delayTime: Long,
) {
    logger.d(
        "AnalyticsQueueController",
        "Запланирован retry для priority=$priority " +
            "через ${delayTime}ms",
    )
    delay(delayTime)
    logger.d(
        "AnalyticsQueueController",
        "Retry триггер сработал для priority=$priority",
    )
    drainPriority(
        priority = priority,
        isRetry = true,
    )
}
