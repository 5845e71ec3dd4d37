/*
 * Serializable profile update whose fields all default to null, so callers fill in only what they
 * set; @SerialName maps snake_case keys.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.UpdateProfileDto")
data class UpdateProfileDto(
    val mail: String? = null,
    @SerialName("full_description") val fullDescription: String? = null,
    val nickname: String? = null,
    @SerialName("avatar_id") val avatarId: Int? = null,
    @SerialName("cover_id") val coverId: Int? = null,
)
