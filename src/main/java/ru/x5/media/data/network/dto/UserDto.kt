/*
 * Serializable user payload with one optional id, read from the "id" key.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserDto(
    @SerialName("id")
    val id: Int? = null,
) {
    override fun toString(): String = "UserDto(id=$id)"
}
