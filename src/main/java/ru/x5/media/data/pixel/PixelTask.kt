package ru.x5.media.data.pixel

import ru.x5.media.data.network.dto.PixelRequestDto
import ru.x5.media.domain.value.PixelEvent

/**
 * Задача на отправку пикселя
 *
 * @param url ссылка на ресурс с пикселем
 * @param createdAtMs точка во времени создания задачи
 * @param event событие, о котором пиксель должен сообщить
 * @param adRequestedTimestampSeconds таймстамп (в секундах) запроса рекламы; может быть null
 * @param adReceivedAtMs время получения рекламы в мс; может быть null
 */
class PixelTask(
    val url: String,
    val createdAtMs: Long,
    val event: PixelEvent,
    val adRequestedTimestampSeconds: Long? = null,
    val adReceivedAtMs: Long? = null
) {

    /**
     * Истёк ли срок годности задачи относительно текущего времени
     *
     * @param nowMs текущее время Unix, ms
     */
    fun isExpired(nowMs: Long = System.currentTimeMillis()): Boolean =
        (nowMs - createdAtMs) > PIXEL_TTL_MS

    /**
     * RequestedTimestamp (в секундах) с поправкой на время, прошедшее от получения рекламы
     * ([adReceivedAtMs]) до создания задачи ([createdAtMs]). Если данных о рекламе нет —
     * возвращается время создания задачи в секундах.
     *
     * @return скорректированный таймстамп в секундах
     */
    private fun getAdjustedRequestedTimestampSeconds(): Long {
        if (adRequestedTimestampSeconds == null || adReceivedAtMs == null) {
            // Without ad data, the creation time is truncated to seconds, e.g. createdAtMs 123_456
            // gives 123.
            return createdAtMs / 1000
        }
        
        // The gap is measured from receiving the ad to creating the task.
        val diffMs = createdAtMs - adReceivedAtMs
        
        return when {
            // Отрицательная разница: оставляем исходный таймстамп (дельта = 0).
            diffMs < 0L -> adRequestedTimestampSeconds
            
            // Слишком большая разница: прибавляем фиксированную поправку.
            diffMs > MAX_DIFF_TO_APPLY_MS -> adRequestedTimestampSeconds + DEFAULT_RANDOM_DIFF_SEC
            
            else -> {
                // Integer division truncates. For example, requested 1000 s with a gap of 90_500
                // ms gives 1090.
                val correctedSec = adRequestedTimestampSeconds + (diffMs / 1000)
                
                // Значение вне допустимого диапазона заменяем исходным таймстампом.
                if (correctedSec < 0L || correctedSec > MAX_ALLOWED_TIMESTAMP_SECONDS) {
                    // This catches a negative base value, and sums above Long.MAX_VALUE / 2.
                    adRequestedTimestampSeconds
                } else {
                    correctedSec
                }
            }
        }
    }

    /**
     * Преобразовать задачу в DTO запроса для отправки на сервер
     */
    fun toRequestDto(): PixelRequestDto {
        return PixelRequestDto(
            timestamp = getAdjustedRequestedTimestampSeconds()
        )
    }

    override fun toString(): String =
        "PixelTask(url=$url, createdAtMs=$createdAtMs, event=$event)"

    /**
     * PIXEL_TTL_MS = 7 * 24 * 3600 * 1000. isExpired uses a strict comparison, so a task exactly
     * that old has not expired yet.
     */
    companion object {
        /**
         * Время жизни пикселей (7 дней)
         */
        const val PIXEL_TTL_MS = 604_800_000L

        /**
         * Верхняя граница допустимого скорректированного таймстампа в секундах.
         */
        private const val MAX_ALLOWED_TIMESTAMP_SECONDS = Long.MAX_VALUE / 2
        
        /**
         * 5 минут. Разница больше этого значения заменяется поправкой [DEFAULT_RANDOM_DIFF_SEC].
         */
        private const val MAX_DIFF_TO_APPLY_MS = 300_000L
        
        /**
         * Поправка (5 минут), применяемая при разнице больше [MAX_DIFF_TO_APPLY_MS].
         */
        private const val DEFAULT_RANDOM_DIFF_SEC = 300L
    }
}
