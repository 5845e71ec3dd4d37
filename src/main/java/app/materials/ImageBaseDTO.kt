/*
 * Serializable image metadata with snake_case JSON keys; path, type and size are required, and a
 * missing hash decodes as null.
 */
package app.materials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageBaseDTO(
    @SerialName("image_path")
    val imagePath: String,
    @SerialName("image_type")
    val imageType: String,
    @SerialName("image_size")
    val imageSize: Long,
    @SerialName("image_hash")
    val imageHash: String? = null,
)
