/*
 * Keeps analytics pixel tasks in a SQLite-backed queue by delegating adding, counting, fetching,
 * popping, retry requeueing, clearing and trimming to coroutine helpers from app.database2. Each
 * overridden queue method first takes one shared Mutex, then switches to the injected dispatcher,
 * and runs inside runSafely. Any thrown error is logged and turned into that method's fallback
 * (-1, 0, an empty list, null or Unit), while cancellation still propagates. The internal helpers
 * are reachable from other code in the same module.
 */
package ru.x5.media.analytics.data.datasource.local

import android.content.Context
import android.database.Cursor

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import app.database2.InsertRetryCoroutine
import app.database2.PopBatchCoroutine
import app.database2.addCoroutine
import app.database2.countCoroutine
import app.database2.fetchByPriorityCoroutine
import app.database2.queueOperationCoroutine
import app.database2.sizeByPriorityAndRetryCoroutine
import app.database2.trimByPriorityAndRetryCoroutine

import ru.x5.media.analytics.data.pixel.PixelTask
import ru.x5.media.analytics.data.pixel.QueueItem
import ru.x5.media.analytics.model.AnalyticsEventPriority
import ru.x5.media.analytics.utils.Logger

/**
 * SQLite-реализация EventQueueDataSource.
 */
internal class SqliteEventQueueDataSource(
    context: Context,
    @JvmField internal val dbHelper: PixelQueueDbHelper = PixelQueueDbHelper(context),
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    @JvmField internal val logger: Logger = Logger
) : EventQueueDataSource {

    /**
     * Serializes every overridden operation except close. Mutex is not reentrant, so calling one
     * of the locking methods from work already under the lock would suspend forever.
     */
    private val scope = Mutex()

    override suspend fun enqueue(
        pixel: PixelTask,
        isRetry: Boolean
    ): Long = scope.withLock {
        // -1 is the failure value, so callers get it instead of an exception.
        runSafely(-1L) {
            withContext(dispatcher) {
                addCoroutine(pixel, isRetry)
            }
        }
    }

    override suspend fun size(): Int = scope.withLock {
        runSafely(0) {
            withContext(dispatcher) {
                countCoroutine()
            }
        }
    }

    override suspend fun sizeByPriority(
        priority: Int,
        isRetry: Boolean?
    ): Int = scope.withLock {
        runSafely(0) {
            withContext(dispatcher) {
                sizeByPriorityAndRetryCoroutine(priority, isRetry)
            }
        }
    }

    override suspend fun popBatch(
        limit: Int,
        priority: Int,
        isRetry: Boolean?
    ): List<QueueItem> = scope.withLock {
        runSafely(emptyList()) {
            withContext(dispatcher) {
                // The batch is removed by PopBatchCoroutine, which receives this instance rather
                // than being called as an extension.
                PopBatchCoroutine(this@SqliteEventQueueDataSource, priority, isRetry, limit).run()
            }
        }
    }

    override suspend fun peekBatch(
        limit: Int,
        priority: Int,
        isRetry: Boolean?
    ): List<QueueItem> = scope.withLock {
        runSafely(emptyList()) {
            withContext(dispatcher) {
                // The helper takes limit last, unlike the order of this method's parameters.
                fetchByPriorityCoroutine(priority, isRetry, limit)
            }
        }
    }

    override suspend fun popOldest(): QueueItem? = scope.withLock {
        runSafely(null) {
            withContext(dispatcher) {
                // The helper is selected by an integer code. A result that is neither a QueueItem
                // nor null fails the cast, and runSafely turns that into null.
                queueOperationCoroutine(2) as QueueItem?
            }
        }
    }

    override suspend fun requeueIncrementRetry(item: QueueItem): Long = scope.withLock {
        runSafely(-1L) {
            withContext(dispatcher) {
                InsertRetryCoroutine(item, this@SqliteEventQueueDataSource).run()
            }
        }
    }

    override suspend fun clear(): Int = scope.withLock {
        runSafely(0) {
            withContext(dispatcher) {
                // A null or non-Int result fails this cast, so clear then returns 0 after logging.
                return@withContext queueOperationCoroutine(0) as Int
            }
        }
    }

    override suspend fun pruneIfNeeded(
        maxItems: Int,
        priority: Int,
        isRetry: Boolean?
    ) {
        // Failures are only logged, and the caller gets no signal that trimming didn't happen.
        scope.withLock {
            runSafely(Unit) {
                withContext(dispatcher) {
                    trimByPriorityAndRetryCoroutine(
                        maxSize = maxItems,
                        priority = priority,
                        isRetry = isRetry
                    )
                }
            }
        }
    }

    override fun close() {
        // Doesn't take the mutex, so it can run while another operation holds the lock.
        dbHelper.close()
    }

    /**
     * Build retry filter condition
     */
    internal fun buildRetryFilter(
        baseCondition: String,
        args: List<String>,
        isRetry: Boolean?
    ): Pair<String, List<String>> {
        // Example: "priority = ?" with args ["5"] and true becomes "priority = ? AND is_retry = ?"
        // with ["5", "1"]. With null, both kinds of rows stay matched. AND is appended without
        // parentheses, so baseCondition should be a single complete condition.
        return if (isRetry != null) {
            val retryValue = if (isRetry) "1" else "0"
            (baseCondition + " AND is_retry = ?") to args + retryValue
        } else {
            baseCondition to args
        }
    }

    /**
     * Takes no lock, unlike size, so it can be used from work already running under the mutex.
     */
    internal suspend fun countRows(): Int = withContext(dispatcher) {
        queueOperationCoroutine(1) as Int
    }

    /**
     * Maps the current cursor row to a queue item; the priority and is_retry
     * columns are optional and fall back to 0 / false when absent.
     */
    @JvmName("cursorToItem")
    internal fun cursorToItem(cursor: Cursor): QueueItem {
        // Payload, creation time and retry count are read by fixed positions 1 to 3, so any query
        // handed here must select them in that order.
        val payload = cursor.getString(1) ?: "{}"
        val createdAt = cursor.getLong(2)
        val retryCount = cursor.getInt(3)
        val priorityIndex = cursor.getColumnIndex("priority")
        val priority = if (priorityIndex >= 0) cursor.getInt(priorityIndex) else 0
        val retryIndex = cursor.getColumnIndex("is_retry")
        // A missing column gives index -1 and so false. Any nonzero stored value, such as 2,
        // counts as true.
        val isRetry = retryIndex >= 0 && cursor.getInt(retryIndex) != 0
        val task = PixelTask(payload, createdAt, AnalyticsEventPriority.Level(priority))
        return QueueItem(task, retryCount, isRetry)
    }

    /**
     * Runs the block, logging any non-cancellation error and returning the default instead.
     */
    private suspend fun <T> runSafely(default: T, block: suspend () -> T): T {
        return try {
            block.invoke()
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation isn't swallowed. kotlinx's CancellationException
            // is this same JVM type.
            if (e is CancellationException) throw e
            logger.e(
                "SqliteEventQueue",
                "SQLite операция завершилась с ошибкой",
                e
            )
            default
        }
    }

}
