/*
 * Keeps unsent pixel tasks in the SQLite table pixel_queue as a first-in-first-out queue ordered
 * by row id. Every suspend operation takes the same mutex and then runs its database work on the
 * injected dispatcher inside safeCall. Calls on one instance therefore run one at a time, and
 * errors become a fallback result such as 0, -1 or null. Tasks go in through enqueue and leave
 * oldest-first through popOldest; requeueIncrementRetry puts a popped item back, and pruneIfNeeded
 * caps the row count.
 */
package ru.x5.media.data.datasource.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.x5.media.analytics.data.datasource.local.PixelQueueDbHelper
import ru.x5.media.data.pixel.PixelTask
import ru.x5.media.data.pixel.QueueItem
import ru.x5.media.domain.value.PixelEvent

internal class NoSentPixelLocalDataSourceImpl(
    context: Context,
    private val dbHelper: PixelQueueDbHelper = PixelQueueDbHelper(context),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NoSentPixelLocalDataSource {

    /**
     * Serializes clear, enqueue, popOldest, pruneIfNeeded, requeueIncrementRetry and size, so a
     * row read by popOldest cannot be changed by another of these calls before it is deleted.
     */
    private val scope = Mutex()

    // Runs the block; any failure other than cancellation is logged and replaced by the default.
    suspend fun <T> safeCall(
        default: T,
        block: suspend () -> T
    ): T =
        runCatching { block() }
            .onFailure { it.printStackTrace(); if (it is CancellationException) throw it }
            .getOrDefault(default)

    /**
     * Column indexes match the projection used in popOldest: 0 id, 1 url, 2 timestamp, 3 event, 4
     * retry_count.
     */
    private fun cursorToItem(cursor: Cursor): QueueItem {
        val url = cursor.getString(1) ?: ""
        val timestamp = cursor.getLong(2)
        val eventName = cursor.getString(3) ?: "RENDER"
        val retryCount = cursor.getInt(4)
        // Unknown event names fall back to RENDER.
        val event = runCatching { PixelEvent.valueOf(eventName) }.getOrDefault(PixelEvent.RENDER)
        return QueueItem(PixelTask(url, timestamp, event), retryCount)
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
     */
    private fun insertTask(task: PixelTask, retryCount: Int): Long {
        val values = ContentValues().apply {
            put("url", task.url)
            put("timestamp", task.createdAtMs)
            put("event", task.event.name)
            put("retry_count", retryCount)
        }
        return dbHelper.writableDatabase.insert("pixel_queue", null, values)
    }

    /**
     * Deleting with a null where clause removes every row and returns how many were removed, or 0
     * on failure.
     */
    override suspend fun clear(): Int =
        scope.withLock {
            safeCall(0) {
                withContext(dispatcher) {
                    dbHelper.writableDatabase.delete("pixel_queue", null, null)
                }
            }
        }

    override fun close() {
        dbHelper.close()
    }

    override suspend fun enqueue(task: PixelTask): Long =
        scope.withLock {
            safeCall(-1L) {
                withContext(dispatcher) { insertTask(task, 0) }
            }
        }

    /**
     * Returns null both when the table is empty and when the read or delete fails.
     */
    override suspend fun popOldest(): QueueItem? =
        scope.withLock {
            safeCall<QueueItem?>(null) {
                withContext(dispatcher) {
                    val db = dbHelper.writableDatabase
                    // Sorting by ascending id with limit 1 picks the row inserted earliest.
                    db.query(
                        "pixel_queue",
                        arrayOf("id", "url", "timestamp", "event", "retry_count"),
                        null, null, null, null,
                        "id ASC",
                        "1"
                    ).use { cursor ->
                        if (!cursor.moveToFirst()) {
                            null
                        } else {
                            val id = cursor.getLong(0)
                            val item = cursorToItem(cursor)
                            // The row is deleted only after it has been turned into an item, so a
                            // failure while reading leaves it in the table.
                            db.delete("pixel_queue", "id = ?", arrayOf(id.toString()))
                            item
                        }
                    }
                }
            }
        }

    override suspend fun pruneIfNeeded(maxSize: Int) {
        scope.withLock {
            safeCall(Unit) {
                withContext(dispatcher) {
                    val db = dbHelper.writableDatabase
                    val count = DatabaseUtils.queryNumEntries(db, "pixel_queue")
                    // Example: with 105 rows and maxSize 100, the 5 rows with the lowest ids are
                    // deleted.
                    if (count > maxSize) {
                        // Drop the oldest rows that exceed the limit.
                        db.execSQL(
                            "DELETE FROM pixel_queue WHERE id IN (SELECT id FROM pixel_queue ORDER BY id ASC LIMIT ?)",
                            arrayOf<Any>(count - maxSize)
                        )
                    }
                }
            }
        }
    }

    /**
     * Inserts a fresh row rather than updating the old one, so the item gets a new, larger id and
     * moves to the back of the queue. A retry count of 2 is stored as 3.
     */
    override suspend fun requeueIncrementRetry(item: QueueItem): Long =
        scope.withLock {
            safeCall(-1L) {
                withContext(dispatcher) { insertTask(item.task, item.retryCount + 1) }
            }
        }

    override suspend fun size(): Int =
        scope.withLock {
            safeCall(0) {
                withContext(dispatcher) {
                    // queryNumEntries returns a Long, which is narrowed to Int here.
                    DatabaseUtils.queryNumEntries(dbHelper.readableDatabase, "pixel_queue").toInt()
                }
            }
        }
}
