/*
 * Keeps retry backoff state per integer id; bumpFailure takes the current time and a RetryPolicy
 * and returns the updated state.
 */
package ru.x5.media.analytics.data.datasource.local

import ru.x5.media.analytics.data.pixel.BackoffState
import ru.x5.media.analytics.data.retrypolicy.RetryPolicy

public interface BackoffStore {
    suspend fun bumpFailure(id: Int, nowMs: Long, policy: RetryPolicy): BackoffState

    suspend fun get(id: Int): BackoffState

    suspend fun reset(id: Int, nextAllowedMs: Long)
}
