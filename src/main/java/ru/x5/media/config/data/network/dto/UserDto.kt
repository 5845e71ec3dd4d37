/*
 * Serializable payload holding a single nullable integer under the serial name "id".
 */
package ru.x5.media.config.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    @SerialName("id")
    val id: Int?
)
