package ru.x5.media.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Feature settings of the Ad SDK remote config.
 */
@Serializable
internal data class AdSdkFeatures(
    @SerialName("prebid_request_config")
    val prebidRequestConfig: AdSdkPrebidRequestRemoteConfig = AdSdkPrebidRequestRemoteConfig(),
)
