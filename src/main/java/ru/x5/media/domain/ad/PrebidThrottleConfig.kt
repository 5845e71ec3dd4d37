package ru.x5.media.domain.ad

/**
 * Source of the minimum interval between Prebid requests.
 */
public interface PrebidThrottleConfig {

    /**
     * Returns the minimum delay in milliseconds between two Prebid requests.
     */
    suspend fun getMinRequestIntervalMs(): Long
}
