/*
 * Flattens the remote prebid settings into runtime values, converting each seconds field into
 * milliseconds.
 */
package ru.x5.media.config

internal data class AdSdkRuntimeConfig(
    val experimentToken: String?,
    val autoRefreshTimeoutMs: Long?,
    val minRequestTimeoutMs: Long,
    val maxPrebidResponseTimeoutMs: Long,
    val maxPrebidRequest: Int,
    val maxCdnResponseTimeoutMs: Long,
)

internal fun AdSdkRemoteConfig.toRuntimeConfig(): AdSdkRuntimeConfig {
    val prebidConfig = features.prebidRequestConfig
    /**
     * Multiplying by 1000L makes each product a Long, so 5 seconds becomes 5000 ms; the request
     * count and the experiment token pass through unchanged.
     */
    return AdSdkRuntimeConfig(
        experimentToken = experimentToken,
        autoRefreshTimeoutMs = prebidConfig.autoRefreshTimeoutSeconds * 1000L,
        minRequestTimeoutMs = prebidConfig.minRequestTimeoutSeconds * 1000L,
        maxPrebidResponseTimeoutMs = prebidConfig.maxPrebidResponseTimeoutSeconds * 1000L,
        maxPrebidRequest = prebidConfig.maxPrebidRequest,
        maxCdnResponseTimeoutMs = prebidConfig.maxCdnResponseTimeoutSeconds * 1000L,
    )
}
