package ru.x5.media.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsRemoteConfig(
    val features: AnalyticsFeatures = AnalyticsFeatures(),
    @SerialName("experiment_token")
    val experimentToken: String? = null,
) {

    /**
     * Rebuilt on every read. Queues that share a priority collapse to the last one listed, and an
     * empty list gives an empty map.
     */
    val resolvedQueues: Map<Int, QueueConfig>
        get() = features
            .analyticsQueue
            .associateBy { it.priority }

    companion object {

        const val DEFAULT_TRACKER_BATCH_URL = "https://ads.tracker.example/api/v1/pixel/batch_event"

        /**
         * Two queues, priorities 0 and 1, both post to DEFAULT_TRACKER_BATCH_URL and allow one
         * concurrent request. Queue 0 batches up to 10 events. Queue 1 sets batch = false with
         * maxBatchSize 200. Both use eventTtlSec 36000, which is 10 hours.
         */
        val FALLBACK = AnalyticsRemoteConfig(
            features = AnalyticsFeatures(
                analyticsQueue = listOf(
                    QueueConfig(
                        priority = 0,
                        trackBatchUrl = DEFAULT_TRACKER_BATCH_URL,
                        batch = true,
                        schedule = true,
                        continueOnAuthError = true,
                        maxBatchSize = 10,
                        maxDeleteBatchSize = 30,
                        maxConcurrentRequests = 1,
                        trackers = RetryQueueConfig(
                            maxRetries = 1,
                            exponentSecCoefficient = 2,
                            eventTtlSec = 36000,
                            maxEventSize = 100000,
                            maxEventQueueDepth = 604800L,
                        )
                    ),
                    QueueConfig(
                        priority = 1,
                        trackBatchUrl = DEFAULT_TRACKER_BATCH_URL,
                        batch = false,
                        schedule = true,
                        continueOnAuthError = true,
                        maxBatchSize = 200,
                        maxDeleteBatchSize = 120,
                        maxConcurrentRequests = 1,
                        trackers = RetryQueueConfig(
                            maxRetries = 1,
                            exponentSecCoefficient = 2,
                            eventTtlSec = 36000,
                            maxEventSize = 100000,
                            maxEventQueueDepth = 604800L,
                        )
                    )
                )
            )
        )
    }
}
