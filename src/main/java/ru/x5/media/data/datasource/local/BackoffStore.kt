/*
 * A closable single backoff record: bumpFailure applies a RetryPolicy at nowMs and returns the new
 * state, set writes retry count and next allowed time.
 */
package ru.x5.media.data.datasource.local

import java.io.Closeable

import ru.x5.media.data.network.retrypolicy.RetryPolicy
import ru.x5.media.data.pixel.BackoffState

public interface BackoffStore : Closeable {
    suspend fun bumpFailure(nowMs: Long, retryPolicy: RetryPolicy): BackoffState

    override fun close()

    suspend fun get(): BackoffState

    suspend fun reset(nowMs: Long)

    suspend fun set(retryCount: Int, nextAllowedMs: Long): Int
}
