/*
 * Runs one of three controller startup branches picked by stage. Stage 0 collects configuration
 * updates and calls observeLifecycle on each emission. Stage 1 collects app lifecycle events,
 * calling triggerSendOnBackground when the app goes to background and triggerSendOnResume when it
 * returns. Any other stage is a one-time start. Stages 0 and 1 suspend in collect and do not
 * return while their flow keeps emitting.
 */
package analytics.queue

import kotlinx.coroutines.flow.first
import ru.x5.media.analytics.domain.controller.AnalyticsQueueController

/**
 * Запуск задач контроллера в зависимости от указанной стадии
 */
internal suspend fun AnalyticsQueueController.controllerStartupJob(stage: Int) {
    when (stage) {
        0 -> {
            logger.d(
                "AnalyticsQueueController",
                "Запуск отслеживания изменений конфигурации",
            )
            analyticsConfigRepository.observeConfig()
                .collect { observeLifecycle() }
        }

        1 -> {
            logger.d(
                "AnalyticsQueueController",
                "Запуск отслеживания жизненного цикла приложения",
            )

            appLifecycleObserver.observeLifecycle()
                .collect { event ->
                    when (event) {
                        LifecycleEvent.APP_BACKGROUNDED -> {
                            logger.d("AnalyticsQueueController", "Приложение ушло в фон")
                            triggerSendOnBackground()
                        }

                        LifecycleEvent.APP_RESUMED -> {
                            logger.d("AnalyticsQueueController", "Приложение вернулось из фона")
                            triggerSendOnResume()
                        }
                    }
                }
        }

        else -> {
            logger.d(
                "AnalyticsQueueController",
                "Запуск контроллера очереди аналитики",
            )
            // Only the first emitted value is read; when it is false the function returns before
            // any observer is started or any send is triggered.
            val isActive = analyticsConfigRepository.isActive().first()
            if (!isActive) {
                logger.w("AnalyticsQueueController", "Контроллер очереди не запущен: аналитика неактивна")
                return
            }

            observeLifecycle()
            observeConfigChanges()
            triggerSendOnStart()

            logger.i("AnalyticsQueueController", "Контроллер очереди успешно запущен")
        }
    }
}
