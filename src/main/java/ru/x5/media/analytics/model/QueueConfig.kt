/*
 * Holds the send-queue settings decoded by kotlinx.serialization: the batch URL, the send
 * triggers, count, timeout and size limits, and a nested retry-queue block, with missing keys
 * taking the defaults shown.
 */
package ru.x5.media.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuração da fila de envio.
 */
@Serializable
class QueueConfig(
    @SerialName("priority")
    val priority: Int = 0,
    @SerialName("tracker_batch_url")
    val trackerBatchUrl: String = "https://ads.example/api/v1/pixel/batch_event",
    @SerialName("force_send")
    val forceSend: Boolean = true,
    @SerialName("send_on_start")
    val sendOnStart: Boolean = true,
    @SerialName("send_on_leave")
    val sendOnLeave: Boolean = true,
    @SerialName("send_count")
    val sendCount: Int = 30,
    @SerialName("send_timeout")
    val sendTimeoutSeconds: Int = 60,
    @SerialName("send_size")
    val sendSizeMb: Int = 1,
    @SerialName("retry_queue")
    val retryQueue: RetryQueueConfig = RetryQueueConfig(),
) {
    /**
     * Converts megabytes to bytes in Int arithmetic, so the default 1 gives 1,048,576.
     */
    val sendSizeBytes: Int get() = sendSizeMb * 1024 * 1024
    /**
     * The Long literal makes the product a Long, so the default 60 seconds gives 60000 ms.
     */
    val sendTimeoutMs: Long get() = sendTimeoutSeconds * 1000L
}
