/*
 * Takes the oldest rows of one priority from pixel_queue, optionally narrowed by retry flag
 * through the source's filter builder. It reads up to limit rows ordered by creation time and then
 * id, deletes exactly those ids, and commits only if both steps finish. The items are returned in
 * read order, and the log shows how many were popped and how many remain.
 */
package app.database2

import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource
import ru.x5.media.analytics.data.pixel.QueueItem

internal class PopBatchCoroutine(
    private val source: SqliteEventQueueDataSource,
    private val priority: Int,
    private val retryFlag: Boolean?,
    private val limit: Int,
) {
    suspend fun run(): List<QueueItem> {
        val db = source.dbHelper.writableDatabase
        // The read and the delete commit together; if anything throws before commit, the rows stay
        // queued.
        db.beginTransactionNonExclusive()
        return try {
            val (selection, whereArgs) = source.buildRetryFilter(
                baseCondition = "priority = ?",
                args = listOf(priority.toString()),
                isRetry = retryFlag,
            )
            val sql = """
                        SELECT id,
                               payload_json,
                               created_at_ms,
                               retry_count,
                               priority,
                               is_retry
                        FROM pixel_queue
                        WHERE $selection
                        ORDER BY created_at_ms ASC, id ASC
                        LIMIT ?
                    """.trimIndent()
            val rows = mutableListOf<Pair<Long, QueueItem>>()
            db.rawQuery(
                sql,
                (whereArgs + limit.toString()).toTypedArray(),
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val item = source.cursorToItem(cursor)
                    rows.add(Pair(id, item))
                }
            }
            if (rows.isNotEmpty()) {
                // The ids are longs read from the cursor, so the IN list holds only numbers; for
                // example, ids 5 and 9 give IN (5,9).
                val ids = rows.joinToString(",") { row -> row.first.toString() }
                db.execSQL("DELETE FROM pixel_queue WHERE id IN ($ids)")
            }
            db.setTransactionSuccessful()
            val events = rows.map(Pair<Long, QueueItem>::second)
            // This count runs after the delete inside the open transaction, so it excludes the
            // popped rows.
            val remainingCount = source.countRows()
            source.logger.d(
                "SqliteEventQueue",
                "Извлечен батч из SQLite: priority=$priority, popped=${events.size}, remaining=$remainingCount",
            )
            events
        } finally {
            // This runs on both success and failure, and it rolls back unless
            // setTransactionSuccessful was reached.
            db.endTransaction()
        }
    }
}
