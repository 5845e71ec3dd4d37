/*
 * Turns a PixelTask into a pixel_queue row, inserts it on the data source's dispatcher and logs
 * the queue size afterwards.
 */
package app.database2

import android.content.ContentValues
import kotlinx.coroutines.withContext
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource
import ru.x5.media.analytics.data.pixel.PixelTask
import ru.x5.media.analytics.model.AnalyticsEventPriority

/**
 * Добавляет запись в очередь и возвращает её id.
 */
internal suspend fun SqliteEventQueueDataSource.addCoroutine(task: PixelTask, isRetry: Boolean): Long =
    withContext(dispatcher) {
        // Only Level priorities carry a numeric value, and any other priority is stored as 0.
        val priorityLevel = when (val priority = task.priority) {
            is AnalyticsEventPriority.Level -> priority.value
            else -> 0
        }
        // The retry flag is stored as an integer, 1 for a retry and 0 otherwise.
        val retryFlag = if (isRetry) 1 else 0
        val values = ContentValues().apply {
            put("payload_json", task.payloadJson)
            put("created_at_ms", task.createdAtMs)
            // New rows start with retry_count 0, even when isRetry is true.
            put("retry_count", 0)
            put("priority", priorityLevel)
            put("is_retry", retryFlag)
        }
        val id =
            dbHelper.getWritableDatabase().insert("pixel_queue", null, values)
        // The count is taken after the insert, so the logged size includes the new row.
        val queueSize = countRows()
        logger.d(
            "SqliteEventQueue",
            "Добавлен элемент в SQLite очередь: priority=$priorityLevel, isRetry=$isRetry, queueSize=$queueSize"
        )
        id
    }
