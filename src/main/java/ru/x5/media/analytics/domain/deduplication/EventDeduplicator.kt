package ru.x5.media.analytics.domain.deduplication

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.x5.media.analytics.utils.Logger

/**
 * Дедупликатор событий по URL.
 */
class EventDeduplicator(private val logger: Logger = Logger) {

    /**
     * Held in memory only and never cleared, so it grows for the life of this instance.
     */
    private val seenUrls = mutableSetOf<String>()
    private val mutex = Mutex()

    /**
     * Проверить, был ли URL уже добавлен.
     * @param url URL события
     * @return true если дубликат (не добавлять)
     */
    suspend fun isDuplicate(url: String): Boolean = mutex.withLock {
        // add() both checks and records under the lock, so the first call for a URL returns false.
        val isNew = seenUrls.add(url)
        val duplicate = !isNew
        if (duplicate) {
            logger.d("EventDeduplicator", "Обнаружен дубликат URL, всего уникальных: ${seenUrls.size}")
        }
        duplicate
    }
}
