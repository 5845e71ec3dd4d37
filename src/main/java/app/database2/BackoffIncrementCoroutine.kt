/*
 * Reads the stored backoff for one priority on the store's dispatcher, asks the retry policy for a
 * delay and writes back an incremented retry count with a new allowed time. The read comes before
 * the write, so the delay is based on the count before it is incremented.
 */
package app.database2

import kotlinx.coroutines.withContext
import ru.x5.media.analytics.data.datasource.local.SqliteBackoffStore
import ru.x5.media.analytics.data.pixel.BackoffState
import ru.x5.media.analytics.data.retrypolicy.RetryPolicy

/**
 * Увеличивает retryCount и вычисляет nextAllowedMs, сохраняя новое состояние в хранилище.
 * При ошибке возвращает нулевое состояние.
 */
internal suspend fun SqliteBackoffStore.backoffIncrementCoroutine(priority: Int, retryPolicy: RetryPolicy, nowMs: Long): BackoffState =
    withContext(dispatcher) {
        try {
            val backoffState = get(priority)
            // The delay is computed from the old retryCount, so the first failure asks the policy
            // for the delay for 0.
            val delayMs = retryPolicy.nextDelayMs(backoffState.retryCount)
            // An existing later deadline is kept: with nextAllowedMs 10000, nowMs 1000 and delay
            // 2000, the result stays 10000 rather than 3000.
            val nextAllowedAtMs = maxOf(backoffState.nextAllowedMs, nowMs + delayMs)
            val newRetryCount = backoffState.retryCount + 1

            upsert(priority, newRetryCount, nextAllowedAtMs)
            val newState = BackoffState(newRetryCount, nextAllowedAtMs)
            logger.d(
                "SqliteBackoffStore",
                "Backoff увеличен для priority=$priority: retryCount=$newRetryCount, nextAllowedMs=$nextAllowedAtMs, delay=${delayMs}ms"
            )
            newState
        } catch (t: Throwable) {
            logger.e("SqliteBackoffStore", "Не удалось обновить backoff для priority=$priority", t)
            BackoffState(0, 0L)
        }
    }
