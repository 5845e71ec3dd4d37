/*
 * Decodes a video entry whose fields are all nullable and default to null; the preview image and
 * video URL use snake_case keys.
 */
package app.materials

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.datamart.models.materials.VideoCoverOnlyVkDTO")
data class VideoCoverOnlyVkDTO(
    val author: String? = null,
    val source: String? = null,
    val text: String? = null,
    @SerialName("preview_image")
    val previewImage: ImageBaseDTO? = null,
    @SerialName("video_url")
    val videoUrl: String? = null
)
