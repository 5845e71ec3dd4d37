package ru.x5.media.analytics.data.datasource.local

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.x5.media.analytics.data.pixel.BackoffState
import ru.x5.media.analytics.data.retrypolicy.RetryPolicy
import ru.x5.media.analytics.utils.Logger

internal class SqliteBackoffStore(
    context: Context,
    private val dbHelper: PixelQueueDbHelper = PixelQueueDbHelper(context),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val logger: Logger = Logger
) : BackoffStore {

    private companion object {}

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
                // A missing row counts as no failures and no wait: retryCount 0, nextAllowedMs 0.
                return@use null
            }
            BackoffState(
                retryCount = cursor.getInt(0),
                nextAllowedMs = cursor.getLong(1)
            )
        } ?: BackoffState(retryCount = 0, nextAllowedMs = 0L)
    }

    override suspend fun bumpFailure(id: Int, nowMs: Long, policy: RetryPolicy): BackoffState =
        withContext(dispatcher) {
            val current = get(id)
            val nextRetryCount = current.retryCount + 1
            // The delay is taken from the already incremented count, so the first failure asks the
            // policy for attempt 1.
            val delayMs = policy.backoffDelayMs(nextRetryCount)
            val maxRetryWindowMs = nowMs + policy.maxRetryWindowMs
            val nextAllowedCandidate = nowMs + delayMs
            // The wait is capped by the retry window. With a delay of 8_000 ms and a window of
            // 5_000 ms, nextAllowedMs becomes nowMs + 5_000.
            val effectiveNextAllowedMs = minOf(nextAllowedCandidate, maxRetryWindowMs)
            val updated = BackoffState(
                retryCount = nextRetryCount,
                nextAllowedMs = effectiveNextAllowedMs
            )
            upsert(id, updated.retryCount, updated.nextAllowedMs)
            updated
        }

    override suspend fun reset(id: Int, nextAllowedMs: Long) {
        withContext(dispatcher) {
            // The row is kept with a zero count rather than deleted, so the given nextAllowedMs
            // still applies.
            upsert(id, 0, nextAllowedMs)
        }
    }

    private fun upsert(id: Int, retryCount: Int, nextAllowedMs: Long) {
        val values = ContentValues().apply {
            put(PixelQueueDbHelper.COL_BACKOFF_ID, id)
            put(PixelQueueDbHelper.COL_BACKOFF_RETRY_COUNT, retryCount)
            put(PixelQueueDbHelper.COL_BACKOFF_NEXT_ALLOWED_MS, nextAllowedMs)
        }
        // REPLACE on the primary-key id overwrites the whole row, so all three columns must always
        // be supplied.
        dbHelper.writableDatabase.insertWithOnConflict(
            PixelQueueDbHelper.TABLE_BACKOFF,
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }
}
