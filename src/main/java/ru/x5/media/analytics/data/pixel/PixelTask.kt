package ru.x5.media.analytics.data.pixel

import ru.x5.media.analytics.model.AnalyticsEventPriority

/**
 * Представляет задачу для отправки через Pixel.
 *
 * @property payloadJson JSON-содержимое пикселя, которое нужно отправить
 * @property createdAtMs Время создания задачи в миллисекундах с начала эпохи
 * @property priority Приоритет события аналитики
 */
data class PixelTask(
        val payloadJson: String,
        val createdAtMs: Long,
        val priority: AnalyticsEventPriority
) {
    /**
     * Проверяет, истекло ли время жизни задачи.
     *
     * @param nowMs Текущее время в миллисекундах
     * @param maxAgeMs Максимальное время жизни задачи в миллисекундах
     * @return true, если задача старше maxAgeMs
     */
    fun isExpired(nowMs: Long, maxAgeMs: Long): Boolean = nowMs - createdAtMs > maxAgeMs
}
