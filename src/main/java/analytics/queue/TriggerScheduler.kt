/*
 * Starts drains of priority queues on three events: app start, a periodic timeout, and leaving.
 * Each method reads the current queue configs from the controller's repository and launches one
 * coroutine per matching priority in the caller's scope. The timeoutJobs map, shared with the
 * owner, keeps the running timeout loops keyed by priority so a restart can cancel them.
 */
package analytics.queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.x5.media.analytics.domain.controller.AnalyticsQueueController

internal class TriggerScheduler(
    private val controller: AnalyticsQueueController,
    private val timeoutJobs: MutableMap<Int, Job>
) {
    // Проверяем sendOnStart при старте
    suspend fun checkSendOnStart(scope: CoroutineScope) {
        controller.logger.d("AnalyticsQueueController", "Проверка sendOnStart триггеров")
        val start = controller.analyticsConfigRepository.getQueueConfigs()
        start.forEach { (priority, queueConfig) ->
            if (queueConfig.sendOnStart) {
                controller.logger.d("AnalyticsQueueController", "Запуск sendOnStart для priority=$priority")
                // Each drain runs in its own coroutine, so this method returns without waiting for
                // drains to finish.
                scope.launch { PriorityDrain(controller, priority)() }
            }
        }
    }

    // (Пере)запускаем timeout триггеры по конфигу
    suspend fun restartTimeoutTriggers(scope: CoroutineScope) {
        controller.logger.d("AnalyticsQueueController", "Перезапуск timeout триггеров")
        // Cancel and clear before relaunching so no priority ends up with two loops running at
        // once.
        timeoutJobs.values.forEach { it.cancel() }
        timeoutJobs.clear()

        val configs = controller.analyticsConfigRepository.getQueueConfigs()
        configs.forEach { (priority, queueConfig) ->
            val timeout = queueConfig.sendTimeoutMs
            // A timeout of zero or less turns the periodic trigger off, and that priority keeps no
            // job after the clear above.
            if (timeout > 0) {
                controller.logger.d(
                    "AnalyticsQueueController",
                    "Запуск timeout триггера для priority=$priority, interval=${timeout}ms"
                )
                timeoutJobs[priority] = scope.launch {
                    TimeoutTrigger(queueConfig, controller, priority)()
                }
            }
        }
    }

    // Обрабатываем sendOnLeave триггеры
    suspend fun runSendOnLeave(scope: CoroutineScope) {
        controller.logger.d("AnalyticsQueueController", "Выполнение sendOnLeave триггеров")

        val configs = controller.analyticsConfigRepository.getQueueConfigs()
        configs.forEach { (priority, queueConfig) ->
            if (queueConfig.sendOnLeave) {
                controller.logger.d("AnalyticsQueueController", "SendOnLeave триггер для priority=$priority")
                // Launched like the start drains, so the caller's scope must stay alive long
                // enough for them to finish.
                scope.launch { PriorityDrain(controller, priority)() }
            }
        }
    }
}
