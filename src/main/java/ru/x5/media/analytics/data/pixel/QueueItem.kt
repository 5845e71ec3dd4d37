/*
 * Pairs a PixelTask with its retry count and a retry flag.
 */
package ru.x5.media.analytics.data.pixel

data class QueueItem(
        val task: PixelTask,
        val retryCount: Int,
        val isRetry: Boolean = false
)
