/*
 * Models a profile avatar decoded by kotlinx.serialization; absent id or image_path fields become
 * null.
 */
package profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id stays private, so callers can read only imagePath.
 */
@Serializable
@SerialName(value = "ru.x5.network.datamart.models.profile.UserProfileAvatarResponse")
data class UserProfileAvatarResponse(
    @SerialName(value = "id")
    private val id: Int? = null,
    @SerialName(value = "image_path")
    val imagePath: String? = null,
)
