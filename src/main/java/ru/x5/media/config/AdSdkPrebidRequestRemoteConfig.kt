package ru.x5.media.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Prebid request settings (seconds); [AdSdkRuntimeConfig] turns them into milliseconds.
 * Defaults: the SDK's own network timeouts (NetworkConfig) and auto refresh fallback.
 */
@Serializable
internal data class AdSdkPrebidRequestRemoteConfig(
    @SerialName("auto_refresh_timeout_seconds")
    val autoRefreshTimeoutSeconds: Long = 300L,
    @SerialName("min_request_timeout_seconds")
    val minRequestTimeoutSeconds: Long = 1L,
    @SerialName("max_prebid_response_timeout_seconds")
    val maxPrebidResponseTimeoutSeconds: Long = 5L,
    @SerialName("max_prebid_request")
    val maxPrebidRequest: Int = 3,
    @SerialName("max_cdn_response_timeout_seconds")
    val maxCdnResponseTimeoutSeconds: Long = 5L,
)
