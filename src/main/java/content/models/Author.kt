/*
 * Decodes an author record from snake_case JSON keys with kotlinx.serialization.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without id or description, and the other fields default to null.
 */
@Serializable
data class Author(
    @SerialName("id") val id: Int,
    val name: String? = null,
    val description: String,
    @SerialName("avatar_path") val avatarPath: String? = null,
    @SerialName("avatar_type") val avatarType: String? = null,
    @SerialName("avatar_size") val avatarSize: Int? = null
)
