package ru.x5.media.analytics.data.repository

import ru.x5.media.analytics.data.pixel.PixelTask
import ru.x5.media.analytics.domain.controller.AnalyticsQueueController
import ru.x5.media.analytics.domain.repository.PixelRepository
import ru.x5.media.analytics.model.AnalyticsEventPriority
import ru.x5.media.analytics.utils.Clock
import ru.x5.media.analytics.utils.Logger

/**
 * Репозиторий для работы с аналитическими пикселями.
 * 
 * Логика:
 * 1. Создает PixelTask из переданных данных
 * 2. Проверяет флаг forceSend для приоритета события
 * 3. Если forceSend = true - отправляет через AnalyticsQueueController.forceSend()
 * 4. Если forceSend = false - добавляет через AnalyticsQueueController.enqueueOnly()
 * 
 * Репозиторий не хранит данные в RAM и не работает с кешем напрямую,
 * только передает задачи в AnalyticsQueueController.
 */
internal class PixelRepositoryImpl(
    private val controller: AnalyticsQueueController,
    private val clock: Clock,
    private val logger: Logger = ru.x5.media.analytics.utils.Logger
) : PixelRepository {
    
    override suspend fun sendPixel(
        payload: String,
        priority: AnalyticsEventPriority
    ) {
        // Empty or whitespace-only payloads are dropped with a warning and never reach the
        // controller.
        if (payload.isBlank()) {
            logger.w(TAG, "Пустой payload, пропуск")
            return
        }

        logger.d(TAG, "Подготовка пикселя: priority=$priority")

        // The timestamp is taken before priority resolution, so createdAtMs marks this call.
        val createdAtMs = clock.currentTimeMillis()
        // None skips the controller's resolver and becomes Level(Int.MAX_VALUE); only Level values
        // go through resolveTargetPriority.
        val pixelPriority = when (priority) {
            is AnalyticsEventPriority.None -> {
                logger.d(TAG, "Приоритет None, преобразован в Level(${Int.MAX_VALUE})")
                AnalyticsEventPriority.Level(Int.MAX_VALUE)
            }

            is AnalyticsEventPriority.Level -> {
                val resolvedPriority = controller.resolveTargetPriority(priority.value)
                logger.d(TAG, "Приоритет резолвлен: ${priority.value} -> $resolvedPriority")
                AnalyticsEventPriority.Level(resolvedPriority)
            }
        }

        val task = PixelTask(
            payloadJson = payload,
            createdAtMs = createdAtMs,
            priority = pixelPriority
        )

        // Both branches yield Level, so pixelPriority is typed as Level and value is readable
        // without a cast.
        val priorityValue = pixelPriority.value

        // The force-send check uses the resolved value, not the caller's original priority, so
        // resolution can move an event between forceSend and enqueueOnly.
        if (controller.isForceSendEnabled(priorityValue)) {
            logger.d(TAG, "ForceSend включен для priority=$priorityValue")
            controller.forceSend(task)
        } else {
            logger.d(TAG, "Добавление в очередь для priority=$priorityValue")
            controller.enqueueOnly(task)
        }
    }

    private companion object {
        private const val TAG = "PixelRepository"
    }
}
