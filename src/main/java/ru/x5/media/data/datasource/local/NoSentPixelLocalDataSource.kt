/*
 * A closable queue of unsent pixel tasks: enqueue adds a PixelTask, popOldest yields the oldest
 * QueueItem or null, and requeueIncrementRetry puts an item back.
 */
package ru.x5.media.data.datasource.local

import java.io.Closeable

import ru.x5.media.data.pixel.PixelTask
import ru.x5.media.data.pixel.QueueItem

internal interface NoSentPixelLocalDataSource : Closeable {
    suspend fun clear(): Int

    override fun close()

    suspend fun enqueue(task: PixelTask): Long

    suspend fun popOldest(): QueueItem?

    suspend fun pruneIfNeeded(maxSize: Int)

    suspend fun requeueIncrementRetry(item: QueueItem): Long

    suspend fun size(): Int
}
