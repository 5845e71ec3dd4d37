/*
 * Decodes one recipe tile from JSON via kotlinx.serialization, mapping snake_case keys onto
 * properties and nesting author, breadcrumb, markup and stats objects.
 */
package content.models

import app.materials.MaterialAuthorDTO
import app.materials.VideoCoverOnlyVkDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without defaults, such as breadcrumbs and cover_path, must be present or decoding fails;
 * is_marketing also accepts an explicit null.
 */
@Serializable
data class RecipeTile(
    val author: MaterialAuthorDTO,
    @SerialName("is_marketing")
    val isMarketing: Boolean? = false,
    @SerialName("url_part")
    val urlPart: String,
    val title: String,
    val id: Int,
    @SerialName("total_cooking_time")
    val totalCookingTime: Int,
    @SerialName("difficulty_level")
    val difficultyLevel: Int,
    @SerialName("cover_path")
    val coverPath: String,
    val favorites: Int,
    @SerialName("match_count")
    val matchCount: Int,
    @SerialName("video_cover")
    val videoCover: VideoCoverOnlyVkDTO? = null,
    val ingredients: List<String> = emptyList<String>(),
    val subtitle: NetworkMarkup? = null,
    val breadcrumbs: List<Breadcrumb>,
    val stats: MaterialStats? = null,
)
