/*
 * Describes an image record that kotlinx.serialization converts to and from JSON, with each
 * property bound to a snake_case key.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and imagePath are required; the other fields become null when absent, and imageCategory
 * is read from the category key.
 */
@Serializable
@SerialName("ru.x5.network.content.models.Image")
data class Image(
    @SerialName("id") val id: Int,
    @SerialName("image_path") val imagePath: String,
    @SerialName("image_type") val imageType: String? = null,
    @SerialName("image_size") val imageSize: Int? = null,
    @SerialName("image_hash") val imageHash: String? = null,
    @SerialName("category") val imageCategory: String? = null,
)
