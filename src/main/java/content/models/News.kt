/*
 * Holds one news article decoded by kotlinx.serialization, with @SerialName mapping snake_case
 * JSON keys to camelCase properties. Subtitle and content use NetworkMarkup under the RichText
 * alias, and all timestamps stay raw strings.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import content.models.NetworkMarkup as RichText

/**
 * Keys missing from the JSON take defaults: optional text fields and videoCover become null,
 * contentImages becomes empty, and showAds and isAdult become true. isMarketing defaults to false,
 * but an explicit JSON null is still accepted.
 */
@Serializable
data class News(
    @SerialName("id")
    val id: Int,
    @SerialName("source_url")
    val sourceUrl: String? = null,
    @SerialName("url_part")
    val urlPart: String? = null,
    @SerialName("main_title")
    val mainTitle: String,
    @SerialName("optional_title")
    val optionalTitle: String? = null,
    val subtitle: RichText,
    val snippet: String? = null,
    val content: RichText? = null,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
    val cover: ImageCoverDTO,
    val products: List<Product>,
    @SerialName("published_at")
    val publishedAt: String,
    val tags: List<TagCloudItem>,
    @SerialName("is_marketing")
    val isMarketing: Boolean? = false,
    @SerialName("content_images")
    val contentImages: List<ContentImageDTO> = emptyList(),
    @SerialName("video_cover")
    val videoCover: VideoCoverDTO? = null,
    @SerialName("show_ads")
    val showAds: Boolean = true,
    @SerialName("adult")
    val isAdult: Boolean = true,
)
