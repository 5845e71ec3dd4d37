/*
 * Holds two suspendable callables: a loop that drains one priority every sendTimeoutMs until its
 * coroutine is cancelled, and a wrapper that passes a context and id through the receiver.
 */
package analytics.queue

import android.content.Context
import kotlinx.coroutines.delay
import ru.x5.media.analytics.domain.controller.AnalyticsQueueController
import ru.x5.media.analytics.model.QueueConfig
import app.glance.task.p0_2

internal class TimeoutTrigger(
    private val queueConfig: QueueConfig,
    private val controller: AnalyticsQueueController,
    private val priority: Int
) {
    /**
     * Returns Nothing because the loop exits only by cancellation, which delay observes by
     * throwing.
     */
    suspend operator fun invoke(): Nothing {
        // Цикл с интервалом timeout, работает до отмены задачи
        // Дренирует приоритет
        while (true) {
            // Waiting comes before draining, so with 5000 ms the first drain runs 5 s after
            // launch, not at once.
            delay(queueConfig.sendTimeoutMs)
            controller.logger.d("AnalyticsQueueController", "Timeout триггер сработал для priority=$priority")
            controller.drainPriority(priority, isLaunchTrigger = false)
        }
    }
}

internal class ReceiverUpdate(
    private val receiver: p0_2,
    private val context: Context,
    private val id: Int
) {
    suspend operator fun invoke() {
        receiver.c().o(context, id)
    }
}
