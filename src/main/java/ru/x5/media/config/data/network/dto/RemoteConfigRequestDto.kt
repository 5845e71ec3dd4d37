/*
 * Serializable body of a remote config request.
 */
package ru.x5.media.config.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class RemoteConfigRequestDto(
    val tags: List<String>,
    val user: UserDto? = null,
    val device: DeviceDto? = null,
    val meta: MetaDto,
)
