/*
 * Counts the pixel_queue rows of one priority on the data source's dispatcher, optionally narrowed
 * by retry flag through buildRetryFilter.
 */
package app.database2

import kotlinx.coroutines.withContext
import ru.x5.media.analytics.data.datasource.local.SqliteEventQueueDataSource

/**
 * Возвращает размер очереди для заданного приоритета и флага retry.
 */
internal suspend fun SqliteEventQueueDataSource.sizeByPriorityAndRetryCoroutine(priority: Int, isRetry: Boolean?): Int =
    withContext(dispatcher) {
        val filter = buildRetryFilter("priority = ?", listOf(priority.toString()), isRetry)
        val sql = "SELECT COUNT(*) FROM pixel_queue WHERE ${filter.first}"

        // The filter's SQL fragment and its arguments are used as a pair, and an empty cursor
        // yields 0.
        dbHelper.getWritableDatabase().rawQuery(
            sql,
            filter.second.toTypedArray()
        ).use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
    }
