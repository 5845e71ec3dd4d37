/*
 * Keeps per-id retry backoff state in the pixel_backoff table. Reads and resets switch to the
 * given dispatcher, and resets write through upsert. bumpFailure hands its work to
 * backoffIncrementCoroutine without switching dispatcher itself.
 */
package ru.x5.media.analytics.data.datasource.local

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.database2.backoffIncrementCoroutine
import ru.x5.media.analytics.data.pixel.BackoffState
import ru.x5.media.analytics.data.retrypolicy.RetryPolicy
import ru.x5.media.analytics.utils.Logger

internal class SqliteBackoffStore(
    context: Context,
    private val dbHelper: PixelQueueDbHelper = PixelQueueDbHelper(context),
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val logger: Logger = Logger
) : BackoffStore {

    private companion object {}

    /**
     * Reads at most one row for the id. An id with no row yields a retry count of 0 and a next
     * allowed time of 0.
     */
    override suspend fun get(id: Int): BackoffState = withContext(dispatcher) {
        dbHelper.readableDatabase.query(
            PixelQueueDbHelper.TABLE_BACKOFF,
            arrayOf(
                PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT,
                PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS
            ),
            "${PixelQueueDbHelper.COL_BACKOFF_ID}=?",
            arrayOf(id.toString()),
            null,
            null,
            null,
            "1"
        ).use { cursor ->
            if (!cursor.moveToFirst()) {
                // Returning null from use closes the cursor and lets the elvis default below
                // apply.
                return@use null
            }
            BackoffState(
                cursor.getInt(0),
                cursor.getLong(1)
            )
        } ?: BackoffState(0, 0L)
    }

    override suspend fun bumpFailure(id: Int, nowMs: Long, policy: RetryPolicy): BackoffState =
        backoffIncrementCoroutine(id, policy, nowMs)

    /**
     * Sets the retry count back to 0 and stores the given next allowed time, creating the row if
     * it is missing.
     */
    override suspend fun reset(id: Int, nextAllowedMs: Long) {
        withContext(dispatcher) {
            upsert(id, 0, nextAllowedMs)
        }
    }

    /**
     * CONFLICT_REPLACE replaces any row with the same id, so each id keeps a single row. This runs
     * on the caller's thread, so callers switch dispatcher first, as reset does.
     */
    internal fun upsert(id: Int, retryCount: Int, nextAllowedMs: Long) {
        val values = ContentValues().apply {
            put(PixelQueueDbHelper.COL_BACKOFF_ID, id)
            put(PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT, retryCount)
            put(PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS, nextAllowedMs)
        }
        dbHelper.writableDatabase.insertWithOnConflict(
            PixelQueueDbHelper.TABLE_BACKOFF,
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }
}
