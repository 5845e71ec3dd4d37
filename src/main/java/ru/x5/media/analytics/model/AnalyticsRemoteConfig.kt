/*
 * Serializable remote analytics settings with a feature section and an optional experiment token.
 * resolvedQueues turns the queue list into a lookup keyed by priority. The companion holds a
 * hard-coded FALLBACK instance with two fully specified queues.
 */
package ru.x5.media.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take their defaults, so an empty JSON object decodes to default features with a
 * null experiment token.
 */
@Serializable
data class AnalyticsRemoteConfig(
    val features: AnalyticsFeatures = AnalyticsFeatures(),
    @SerialName("experiment_token")
    val experimentToken: String? = null,
) {

    /**
     * This is recomputed on each access. associateBy keeps the last queue for a repeated priority,
     * so queues [0→A, 0→B] give {0: B}. An empty list gives an empty map.
     */
    val resolvedQueues: Map<Int, QueueConfig>
        get() = features
            .analyticsQueue
            .associateBy { it.priority }

    companion object {

        /**
         * Both FALLBACK queues post to this compile-time constant.
         */
        const val DEFAULT_TRACKER_BATCH_URL = "https://ads.tracker.example/api/v1/pixel/batch_event"

        /**
         * Two queues, priorities 0 and 1, both post to DEFAULT_TRACKER_BATCH_URL in batches of up to
         * 1 MB. Queue 0 sends at 10 events. Queue 1 sets forceSend = false with
         * sendCount 200. Both use timeDelaySeconds 36000, which is 10 hours.
         */
        val FALLBACK = AnalyticsRemoteConfig(
            features = AnalyticsFeatures(
                analyticsQueue = listOf(
                    QueueConfig(
                        priority = 0,
                        trackerBatchUrl = DEFAULT_TRACKER_BATCH_URL,
                        forceSend = true,
                        sendOnStart = true,
                        sendOnLeave = true,
                        sendCount = 10,
                        sendTimeoutSeconds = 30,
                        sendSizeMb = 1,
                        retryQueue = RetryQueueConfig(
                            initialDelaySeconds = 1,
                            exponentialStepDelay = 2,
                            timeDelaySeconds = 36000,
                            eventsLimit = 100000,
                            timeSaveLimitSeconds = 604800L,
                        )
                    ),
                    QueueConfig(
                        priority = 1,
                        trackerBatchUrl = DEFAULT_TRACKER_BATCH_URL,
                        forceSend = false,
                        sendOnStart = true,
                        sendOnLeave = true,
                        sendCount = 200,
                        sendTimeoutSeconds = 120,
                        sendSizeMb = 1,
                        retryQueue = RetryQueueConfig(
                            initialDelaySeconds = 1,
                            exponentialStepDelay = 2,
                            timeDelaySeconds = 36000,
                            eventsLimit = 100000,
                            timeSaveLimitSeconds = 604800L,
                        )
                    )
                )
            )
        )
    }
}
