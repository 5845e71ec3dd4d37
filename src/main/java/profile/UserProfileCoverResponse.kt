/*
 * Models a profile cover image decoded by kotlinx.serialization; missing id or image_path fields
 * default to null.
 */
package profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only imagePath is public; id is kept for decoding.
 */
@Serializable
@SerialName(value = "ru.x5.network.datamart.models.profile.UserProfileCoverResponse")
data class UserProfileCoverResponse(
    @SerialName(value = "id")
    private val id: Int? = null,
    @SerialName(value = "image_path")
    val imagePath: String? = null,
)
