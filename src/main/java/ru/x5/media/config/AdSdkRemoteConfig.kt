/*
 * Holds the ad SDK settings decoded from remote JSON: an optional token read from the
 * "experiment_token" key, plus feature settings.
 */
package ru.x5.media.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AdSdkRemoteConfig(
    @SerialName("experiment_token")
    val experimentToken: String? = null,
    val features: AdSdkFeatures = AdSdkFeatures(),
) {
    /**
     * FALLBACK fills the prebid settings with their constructor defaults.
     */
    companion object {
        /**
         * Конфигурация с настройками prebid-запросов по умолчанию.
         */
        val FALLBACK: AdSdkRemoteConfig = AdSdkRemoteConfig(
            features = AdSdkFeatures(
                prebidRequestConfig = AdSdkPrebidRequestRemoteConfig(),
            ),
        )
    }
}
