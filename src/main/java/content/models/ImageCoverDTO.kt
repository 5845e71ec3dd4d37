/*
 * Holds an image cover decoded by kotlinx.serialization, mapping snake_case JSON keys to
 * properties and keeping its big caption as rich text.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import content.models.NetworkMarkup as RichText

/**
 * Every property has a default, so absent keys give null, except imageId, which becomes 0, and
 * isMarketing, which becomes false.
 */
@Serializable
@SerialName(value = "ru.x5.network.content.models.ImageCoverDTO")
data class ImageCoverDTO(
    @SerialName(value = "image_path") val imagePath: String? = null,
    @SerialName(value = "image_type") val imageType: String? = null,
    @SerialName(value = "image_size") val imageSize: Int? = null,
    @SerialName(value = "text") val text: String? = null,
    @SerialName(value = "author") val author: String? = null,
    @SerialName(value = "source") val source: String? = null,
    @SerialName(value = "image_id") val imageId: Long = 0,
    @SerialName(value = "is_marketing") val isMarketing: Boolean? = false,
    @SerialName(value = "caption_big") val captionBig: RichText? = null,
)
