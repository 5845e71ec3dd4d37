/*
 * Binds one priority so a launched coroutine can drain it through the controller with
 * isLaunchTrigger false.
 */
package analytics.queue

import ru.x5.media.analytics.domain.controller.AnalyticsQueueController

internal class PriorityDrain(
    private val controller: AnalyticsQueueController,
    private val priority: Int
) {
    suspend operator fun invoke() {
        // Дренирование по приоритету
        controller.drainPriority(priority, isLaunchTrigger = false)
    }
}
