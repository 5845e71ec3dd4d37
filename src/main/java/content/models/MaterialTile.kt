/*
 * Describes one material as a serializable tile, mapping snake_case JSON keys to Kotlin
 * properties.
 */
package content.models

import app.materials.MaterialAuthorDTO
import app.materials.VideoCoverOnlyVkDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, urlPart, mainTitle, materialType or breadcrumbs is missing, since they
 * have no default. isMarketing falls back to false only when absent, and ingredients to an empty
 * list.
 */
@Serializable
data class MaterialTile(
    @SerialName("video_cover") val videoCover: VideoCoverOnlyVkDTO? = null,
    val author: MaterialAuthorDTO? = null,
    @SerialName("id") val id: Int,
    @SerialName("url_part") val urlPart: String,
    @SerialName("main_title") val mainTitle: String,
    @SerialName("optional_title") val optionalTitle: String? = null,
    val subtitle: NetworkMarkup? = null,
    @SerialName("material_type") val materialType: String,
    @SerialName("is_marketing") val isMarketing: Boolean? = false,
    @SerialName("cover_path") val coverPath: String? = null,
    val breadcrumbs: List<Breadcrumb>,
    @SerialName("total_cooking_time") val totalCookingTime: Int? = null,
    val ingredients: List<String> = emptyList(),
    val stats: MaterialStats? = null,
)
