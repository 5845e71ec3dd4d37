/*
 * Feature section of the remote config: queue settings and request settings, each given a default
 * when its key is missing.
 */
package ru.x5.media.analytics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsFeatures(
    @SerialName("analytics_queue")
    val analyticsQueue: List<QueueConfig> = emptyList(),
    @SerialName("analytics_request_config")
    val analyticsRequestConfig: AnalyticsRequestConfig = AnalyticsRequestConfig(),
)
