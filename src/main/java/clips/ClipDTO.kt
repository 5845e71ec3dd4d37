/*
 * Holds one clip decoded with kotlinx.serialization, with snake_case JSON keys mapped onto Kotlin
 * properties.
 */
package clips

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent rating_count, total_rating or added_by_user keys take their defaults, while an explicit
 * null stays null; the five fields without defaults must be present.
 */
@Serializable
@SerialName("ru.x5.network.datamart.models.clips.ClipDTO")
data class ClipDTO(
    @SerialName("material_id")
    val materialId: Int,

    @SerialName("main_title")
    val mainTitle: String,

    @SerialName("material_type")
    val materialType: String,

    @SerialName("author")
    val author: Author,

    @SerialName("rating_count")
    val ratingCount: Int? = 0,

    @SerialName("total_rating")
    val totalRating: Double? = 0.0,

    @SerialName("added_by_user")
    val addedByUser: Boolean? = false,

    @SerialName("video_url")
    val videoUrl: String,
)
