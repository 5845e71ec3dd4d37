/*
 * Carries one image's metadata, read from snake_case JSON keys via kotlinx.serialization.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so any key may be absent.
 */
@Serializable
data class ImageInfoDTO(
    @SerialName("is_marketing")
    val isMarketing: Boolean? = false,
    @SerialName("image_path")
    val imagePath: String? = null,
    @SerialName("image_type")
    val imageType: String? = null,
    @SerialName("image_size")
    val imageSize: Int? = null,
)
