/*
 * Keeps one backoff state, a retry count and the next allowed time in milliseconds, in a SQLite
 * table from PixelQueueDbHelper. Each read and write runs on the given dispatcher, which is
 * Dispatchers.IO by default. bumpFailure reads the state, asks RetryPolicy for a delay and stores
 * the higher count with a later time, while reset stores count 0 with the current time. get
 * returns (0, 0) when the table has no row yet.
 */
package ru.x5.media.data.datasource.local

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.x5.media.data.network.retrypolicy.RetryPolicy
import ru.x5.media.data.pixel.BackoffState

internal class BackoffStoreImpl(
    context: Context,
    private val dbHelper: PixelQueueDbHelper = PixelQueueDbHelper(context),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BackoffStore {

    override suspend fun reset(nowMs: Long) {
        set(retryCount = 0, nextAllowedMs = nowMs)
    }

    override suspend fun get(): BackoffState = withContext(dispatcher) {
        dbHelper.readableDatabase.query(
            PixelQueueDbHelper.TABLE_BACKOFF,
            arrayOf(PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT, PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS),
            null, null, null, null, null,
        ).use { c ->
            if (!c.moveToFirst()) return@use BackoffState(0, 0L)
            // Column indexes 0 and 1 follow the order of the projection passed to query.
            val retryCount = c.getInt(0)
            val nextAllowed = c.getLong(1)
            BackoffState(retryCount, nextAllowed)
        }
    }

    override suspend fun set(retryCount: Int, nextAllowedMs: Long): Int = withContext(dispatcher) {
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        try {
            val rowId = db.insertWithOnConflict(
                PixelQueueDbHelper.TABLE_BACKOFF,
                null,
                ContentValues().apply {
                    // A fixed id of 1 with CONFLICT_REPLACE means each call overwrites the same
                    // single row instead of adding new rows.
                    put(PixelQueueDbHelper.COL_BACKOFF_ID, 1)
                    put(PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT, retryCount)
                    put(PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS, nextAllowedMs)
                },
                SQLiteDatabase.CONFLICT_REPLACE,
            )
            db.setTransactionSuccessful()
            // insertWithOnConflict returns -1 on failure, so callers can tell a failed write from
            // row id 1.
            rowId.toInt()
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the insert back.
            db.endTransaction()
        }
    }

    override suspend fun bumpFailure(nowMs: Long, retryPolicy: RetryPolicy): BackoffState {
        val cur = get()
        // The delay uses the count before it is raised, so the first failure asks for
        // nextDelayMs(0).
        val delay = retryPolicy.nextDelayMs(cur.retryCount)
        // The allowed time never moves earlier: with a stored 10000, now 5000 and a delay of 2000,
        // it stays 10000.
        val newNext = maxOf(cur.nextAllowedMs, nowMs + delay)
        val newCount = cur.retryCount + 1
        set(newCount, newNext)
        return BackoffState(newCount, newNext)
    }

    override fun close() {
        dbHelper.close()
    }
}
