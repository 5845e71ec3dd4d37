/*
 * Holds one article as kotlinx.serialization decodes it from JSON, with SerialName mapping
 * snake_case keys such as "main_title" onto camelCase properties. Properties without a default are
 * required, so decoding fails when their key is missing.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import profile.UserProfileResponse

/**
 * A missing key takes its default: showAds and isAdult become true, isAuthorBlocked and
 * showTableOfContents false, and lists empty. isMarketing is nullable, so a missing key gives
 * false but an explicit null stays null.
 */
@Serializable
data class Article(
    val id: Int,
    @SerialName("source_url")
    val sourceUrl: String? = null,
    @SerialName("url_part")
    val urlPart: String? = null,
    @SerialName("main_title")
    val mainTitle: String,
    @SerialName("optional_title")
    val optionalTitle: String? = null,
    val subtitle: NetworkMarkup,
    val snippet: String? = null,
    val content: NetworkMarkup? = null,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
    val author: UserProfileResponse,
    val cover: ImageCoverDTO,
    val products: List<RefProduct>,
    val tags: List<TagCloudItem>,
    @SerialName("published_at")
    val publishedAt: String,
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
    @SerialName("author_is_blocked")
    val isAuthorBlocked: Boolean = false,
    @SerialName("show_table_of_contents")
    val showTableOfContents: Boolean = false,
    val breadcrumbs: List<Breadcrumb> = emptyList(),
    @SerialName("custom_author_description")
    val customAuthorDescription: String? = null
)
