/*
 * Reads the runtime remote config on each call and builds a fixed-delay Prebid retry policy from
 * it, with no wait between tries.
 */
package ru.x5.media.data.network.retrypolicy

import ru.x5.media.config.AdSdkRemoteConfigRepository

internal class RemoteConfigPrebidRetryPolicyProvider(
    private val remoteConfigRepository: AdSdkRemoteConfigRepository,
) : RetryPolicyProvider {

    /**
     * Возвращает политику ретраев для Prebid на основе параметров из ремоут кофнига
     */
    override suspend fun getRetryPolicy(): RetryPolicy {
        val remoteConfig = remoteConfigRepository.getRuntimeConfig()
        // One request is subtracted, so maxPrebidRequest 3 yields maxAttempts 2, and values of 1
        // or less yield 0.
        return FixedDelayRetryPolicy(
            maxAttempts = (remoteConfig.maxPrebidRequest - 1).coerceAtLeast(0),
            delayMs = 0L,
        )
    }
}
