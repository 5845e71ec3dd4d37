package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Объект с информацией о видео
 *
 * @param id идентификатор обложки
 * @param videoId идентификатор видео
 * @param videoUrl ссылка на видео
 * @param captionBig титульник видео
 */
@Serializable
data class VideoCoverDTO(
    @SerialName("id")
    val id: Long? = null,
    @SerialName("video_id")
    val videoId: Long? = null,
    @SerialName("video_url")
    val videoUrl: String? = null,
    @SerialName("caption_big")
    val captionBig: NetworkMarkup? = null
)
