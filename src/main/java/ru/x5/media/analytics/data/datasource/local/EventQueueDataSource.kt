/*
 * Declares the suspending operations of a local event queue: adding tasks, reading or removing
 * batches by priority and an optional retry flag, requeueing an item with its retry count raised,
 * pruning, counting and clearing. Only close is not suspending.
 */
package ru.x5.media.analytics.data.datasource.local

import ru.x5.media.analytics.data.pixel.PixelTask
import ru.x5.media.analytics.data.pixel.QueueItem

interface EventQueueDataSource {

    suspend fun enqueue(task: PixelTask, isRetry: Boolean = false): Long

    suspend fun peekBatch(
        limit: Int,
        priority: Int,
        isRetryMsg: Boolean? = null
    ): List<QueueItem>

    suspend fun popBatch(
        limit: Int,
        priority: Int,
        isRetryMsg: Boolean? = null
    ): List<QueueItem>

    suspend fun requeueIncrementRetry(item: QueueItem): Long

    suspend fun popOldest(): QueueItem?

    suspend fun size(): Int

    suspend fun pruneIfNeeded(maxItems: Int, priority: Int, isRetryMsg: Boolean? = null)

    suspend fun sizeByPriority(priority: Int, isRetryMsg: Boolean? = null): Int

    suspend fun clear(): Int

    fun close()
}
