package ru.x5.media.analytics.data.datasource.local

import android.content.Context
import android.database.Cursor

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import ru.x5.media.analytics.data.pixel.PixelTask
import ru.x5.media.analytics.data.pixel.QueueItem
import ru.x5.media.analytics.model.AnalyticsEventPriority
import ru.x5.media.analytics.utils.Logger

/**
 * SQLite-реализация EventQueueDataSource.
 */
internal class SqliteEventQueueDataSource(
    context: Context,
    private val dbHelper: PixelQueueDbHelper = PixelQueueDbHelper(context),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val logger: Logger = Logger
) : EventQueueDataSource {

    /**
     * Serializes every database call, so a pop or prune never interleaves with another read or
     * write. Mutex is not reentrant: calling another public method inside a locked block would
     * deadlock.
     */
    private val scope = Mutex()

    override suspend fun enqueue(
        pixel: PixelTask,
        isRetry: Boolean
    ): Long = scope.withLock {
        // -1 signals failure, so callers cannot mistake it for a row id.
        runSafely(-1L) {
            withContext(dispatcher) {
                dbHelper.enqueuePixel(pixel, isRetry)
            }
        }
    }

    /**
     * A failed read also reports 0, so an empty queue and an error look the same.
     */
    override suspend fun size(): Int = scope.withLock {
        runSafely(0) {
            withContext(dispatcher) {
                dbHelper.queueSize()
            }
        }
    }

    override suspend fun sizeByPriority(
        priority: Int,
        isRetry: Boolean?
    ): Int = scope.withLock {
        runSafely(0) {
            withContext(dispatcher) {
                dbHelper.queueSizeByPriority(priority, isRetry)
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
                dbHelper.popBatchByPriority(limit, priority, isRetry)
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
                val (condition, args) = buildRetryFilter(
                    baseCondition = "priority = ?",
                    args = listOf(priority),
                    isRetry = isRetry
                )

                dbHelper.peekBatch(
                    limit = limit,
                    where = condition,
                    whereArgs = args.map { it.toString() }.takeIf { it.isNotEmpty() }
                )
            }
        }
    }

    /**
     * Null means either an empty queue or a failed read.
     */
    override suspend fun popOldest(): QueueItem? = scope.withLock {
        runSafely(null) {
            withContext(dispatcher) {
                dbHelper.popOldest()
            }
        }
    }

    override suspend fun requeueIncrementRetry(item: QueueItem): Long = scope.withLock {
        runSafely(-1L) {
            withContext(dispatcher) {
                dbHelper.requeueIncrementRetry(item)
            }
        }
    }

    override suspend fun clear(): Int = scope.withLock {
        runSafely(0) {
            withContext(dispatcher) {
                return@withContext dbHelper.clear()
            }
        }
    }

    override suspend fun pruneIfNeeded(
        maxItems: Int,
        priority: Int,
        isRetry: Boolean?
    ) {
        scope.withLock {
            runSafely(Unit) {
                withContext(dispatcher) {
                    dbHelper.pruneIfNeeded(
                        maxItems = maxItems,
                        priority = priority,
                        isRetry = isRetry
                    )
                }
            }
        }
    }

    override fun close() {
        dbHelper.close()
    }

    /**
     * Build retry filter condition
     */
    private fun buildRetryFilter(
        baseCondition: String,
        args: List<Any>,
        isRetry: Boolean?
    ): Pair<String, List<Any>> {
        return if (isRetry != null) {
            // is_retry is stored as 0/1. For example, priority 2 with isRetry = true gives
            // "priority = ? AND is_retry = ?" with args [2, "1"]. Null adds no retry filter.
            val retryValue = if (isRetry) "1" else "0"
            (baseCondition + " AND is_retry = ?") to args + retryValue
        } else {
            baseCondition to args
        }
    }

    private suspend fun countRows(): Int = withContext(dispatcher) {
        dbHelper.queueSize()
    }

    /**
     * Maps the current cursor row to a queue item; the priority and is_retry
     * columns are optional and fall back to 0 / false when absent.
     */
    private fun cursorToItem(cursor: Cursor): QueueItem {
        // Relies on a fixed column order: 1 is payload, 2 is created time, 3 is retry count. A
        // null payload becomes an empty JSON object.
        val payload = cursor.getString(1) ?: "{}"
        val createdAt = cursor.getLong(2)
        val retryCount = cursor.getInt(3)
        val priorityIndex = cursor.getColumnIndex("priority")
        val priority = if (priorityIndex >= 0) cursor.getInt(priorityIndex) else 0
        val retryIndex = cursor.getColumnIndex("is_retry")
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
            // Cancellation must propagate; swallowing it here would let a cancelled coroutine
            // carry on with the default value.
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
