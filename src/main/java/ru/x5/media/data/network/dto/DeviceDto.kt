/*
 * Describes the requesting device by user agent, language and fingerprint, each optional and null
 * when absent.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal class DeviceDto(
    val ua: String? = null,
    val language: String? = null,
    val fingerprint: String? = null,
) {
    override fun toString(): String =
        "DeviceDto(ua=$ua, language=$language, fingerprint=$fingerprint)"
}
