/*
 * Serializable author record from snake_case JSON; profile fields default to null when missing,
 * but is_blocked and is_follow have no default, so decoding fails without them.
 */
package app.materials

import content.models.Image
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MaterialAuthorDTO(
    val id: Int? = null,
    @SerialName("x5id")
    val x5id: Int? = null,
    @SerialName("first_name")
    val firstname: String? = null,
    @SerialName("last_name")
    val lastname: String? = null,
    val description: String? = null,
    val avatar: Image? = null,
    @SerialName("is_blocked")
    val isBlocked: Boolean,
    @SerialName("is_follow")
    val isFollow: Boolean,
)
