/*
 * Serializable device section of the remote config request, holding only a fingerprint.
 */
package ru.x5.media.config.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceDto(
    val fingerprint: String,
)
