/*
 * Reads and prunes the pixel_queue rows of one priority, optionally narrowed by retry flag through
 * buildRetryFilter, on the data source's dispatcher. Both operations use the same oldest-first
 * order, created_at_ms and then id. Because of this, trimming removes exactly the rows that a
 * fetch would return first.
 */
package app.database2

import kotlinx.coroutines.withContext
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource
import ru.x5.media.analytics.data.pixel.QueueItem

/**
 * Читает не более [limit] элементов очереди (от старых к новым) с id, payloadJson, createdAtMs, retryCount, priority и isRetry.
 */
internal suspend fun SqliteEventQueueDataSource.fetchByPriorityCoroutine(priority: Int, isRetry: Boolean?, limit: Int): List<QueueItem> =
    withContext(dispatcher) {
        val filter = buildRetryFilter("priority = ?", listOf(priority.toString()), isRetry)
        // id breaks ties between rows with equal created_at_ms, which keeps the order stable
        // between calls.
        val sql = """
                    SELECT id,
                           payload_json,
                           created_at_ms,
                           retry_count,
                           priority,
                           is_retry
                    FROM pixel_queue
                    WHERE ${filter.first}
                    ORDER BY created_at_ms ASC, id ASC
                    LIMIT ?
                """.trimIndent()
        val result = mutableListOf<QueueItem>()
        // The limit is bound after the filter's arguments, which matches the order of the
        // placeholders in the SQL.
        dbHelper.getReadableDatabase().rawQuery(
            sql,
            (filter.second + limit.toString()).toTypedArray()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(cursorToItem(cursor))
            }
        }
        result
    }

/**
 * Обрезает очередь для заданного приоритета до [maxSize] элементов, удаляя самые старые.
 */
internal suspend fun SqliteEventQueueDataSource.trimByPriorityAndRetryCoroutine(priority: Int, isRetry: Boolean?, maxSize: Int) {
    withContext(dispatcher) {
        val db = dbHelper.getWritableDatabase()
        val filter = buildRetryFilter("priority = ?", listOf(priority.toString()), isRetry)

        val countSql =
            "SELECT COUNT(*) FROM pixel_queue WHERE ${filter.first}"
        val count = db.rawQuery(
            countSql,
            filter.second.toTypedArray()
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }

        // With count 120 and maxSize 100, 20 rows are deleted. With count 80, nothing is deleted
        // and the block returns early.
        val toDelete = (count - maxSize).coerceAtLeast(0)
        if (toDelete <= 0) return@withContext

        // The delete's limit argument is appended after the filter arguments, in the same order as
        // its placeholders.
        val deleteArgs = filter.second + listOf(toDelete.toLong())
        // The subquery selects the ids of the oldest toDelete matching rows, so only those rows
        // are removed.
        val deleteSql = """
                    DELETE FROM pixel_queue
                    WHERE id IN (
                        SELECT id
                        FROM pixel_queue
                        WHERE ${filter.first}
                        ORDER BY created_at_ms ASC, id ASC
                        LIMIT ?
                    )
                """.trimIndent()
        db.execSQL(deleteSql, deleteArgs.toTypedArray())

        // The remaining figure is derived from the earlier count and is not queried again.
        logger.w(
            "SqliteEventQueue",
            "SQLite очередь обрезана: priority=$priority, isRetry=$isRetry, удалено $toDelete элементов, осталось ${count - toDelete}"
        )
    }
}
