/*
 * Suspends until the store's config flow emits, turns that first value into runtime settings, and
 * passes profile id changes straight to the store.
 */
package ru.x5.media.config

import kotlinx.coroutines.flow.first

internal class AdSdkRemoteConfigRepositoryImpl(
    private val remoteConfigStore: RemoteConfigStore<AdSdkRemoteConfig>,
) : AdSdkRemoteConfigRepository {
    override suspend fun getRuntimeConfig(): AdSdkRuntimeConfig {
        return remoteConfigStore.config.first().toRuntimeConfig()
    }

    override fun setUserProfileId(userProfileId: String?) {
        remoteConfigStore.setUserProfileId(userProfileId)
    }
}
