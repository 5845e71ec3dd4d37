/*
 * Supplies the Ad SDK runtime config; accepts a nullable user profile id.
 */
package ru.x5.media.config

internal interface AdSdkRemoteConfigRepository {
    suspend fun getRuntimeConfig(): AdSdkRuntimeConfig

    fun setUserProfileId(userProfileId: String?)
}
