package ru.x5.media.data.pixel

/**
 * Представление записи очереди: задача и persisted retryCount.
 * Счётчик увеличивается при повторной постановке в очередь после ошибки.
 *
 * @property task задача на отправку пикселя
 * @property retryCount число уже предпринятых попыток повторной отправки
 */
internal class QueueItem(
    val task: PixelTask,
    val retryCount: Int
)
