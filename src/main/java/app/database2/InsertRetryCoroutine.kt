/*
 * Puts a queue item back as a retry by inserting a new pixel_queue row with its payload, original
 * creation time, an incremented retry count and a numeric priority, then logs the queue size and
 * returns the new row id.
 */
package app.database2

import android.content.ContentValues

import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource
import ru.x5.media.analytics.data.pixel.QueueItem
import ru.x5.media.analytics.model.AnalyticsEventPriority

internal class InsertRetryCoroutine(
    private val item: QueueItem,
    private val source: SqliteEventQueueDataSource,
) {
    suspend fun run(): Long {
        val event = item.task
        val eventPriority = event.priority
        // Only a Level priority contributes its value; any other priority is stored as 0.
        val priorityValue = (eventPriority as? AnalyticsEventPriority.Level)?.value ?: 0
        // Example: an item with retryCount 2 is stored with retry_count 3.
        val newRetryCount = item.retryCount + 1
        val values = ContentValues().apply {
            put("payload_json", event.payloadJson)
            put("created_at_ms", event.createdAtMs)
            put("retry_count", newRetryCount)
            put("priority", priorityValue)
            put("is_retry", 1)  // ✅ Устанавливаем is_retry = 1
        }
        val db = source.dbHelper.writableDatabase
        // SQLiteDatabase.insert returns -1 on failure, and that value is returned unchanged.
        val rowId = db.insert("pixel_queue", null, values)
        source.logger.d(
            "SqliteEventQueue",
            "Элемент возвращен в SQLite очередь: retryCount=$newRetryCount, isRetry=true, queueSize=${source.countRows()}"
        )
        return rowId
    }
}
