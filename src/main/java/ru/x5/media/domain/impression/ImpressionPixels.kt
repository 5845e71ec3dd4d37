package ru.x5.media.domain.impression

import ru.x5.media.domain.model.PixelRef

/**
 * Результат агрегации URL и тайминга для показов.
 *
 * @param nonViewableShowPixelUrls список ссылок nonViewableShow
 * @param viewableShowPixelUrls список ссылок viewableShow
 * @param requestTimestamp timestamp при отправке запроса
 * @param receivedAtMs timestamp при получении ответа
 */
class ImpressionPixels(
    val nonViewableShowPixelUrls: List<PixelRef> = emptyList(),
    val viewableShowPixelUrls: List<PixelRef> = emptyList(),
    val requestTimestamp: Long? = null,
    val receivedAtMs: Long? = null
)
