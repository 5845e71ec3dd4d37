/*
 * Pairs a Long id with a path read from the JSON key image_path.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadImageResponse(
    val id: Long,
    @SerialName("image_path")
    val imagePath: String
)
