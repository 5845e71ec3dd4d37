/*
 * Supplies analytics settings: queue configs per priority, the request config, an activity flag
 * and a config stream, plus mapping of an initial priority to a target one and the user profile
 * id. getQueueConfig may return null for a priority.
 */
package ru.x5.media.analytics.domain.repository

import kotlinx.coroutines.flow.Flow

import ru.x5.media.analytics.model.AnalyticsRequestConfig
import ru.x5.media.analytics.model.QueueConfig

public interface AnalyticsConfigRepository {
    suspend fun getQueueConfig(priority: Int): QueueConfig?

    suspend fun getQueueConfigs(): Map<Int, QueueConfig>

    /** Priorities that have a queue config (defaults merged with the remote config). */
    suspend fun getPriorities(): Set<Int> = getQueueConfigs().keys

    suspend fun getRequestConfig(): AnalyticsRequestConfig

    val isActive: Flow<Boolean>

    suspend fun isForceSendEnabled(priority: Int): Boolean

    fun observeConfig(): Flow<*>

    suspend fun resolveTargetPriority(initialPriority: Int): Int

    fun setUserProfileId(userProfileId: String?)
}
