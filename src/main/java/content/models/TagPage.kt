package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, url_part, title, total_count, page, max_per_page and breadcrumbs have no defaults, so
 * decoding fails without them. An absent is_marketing becomes false; an explicit null stays null.
 */
@Serializable
@SerialName("ru.x5.network.content.models.TagPage")
data class TagPage(
    val id: Int,
    @SerialName("url_part")        val urlPart: String,
    val title: String,
    @SerialName("seo_description") val seoDescription: String? = null,
    val snippet: String? = null,
    val cover: ImageCoverDTO? = null,
    // total number of items
    @SerialName("total_count") val totalCount: Int,
    // current page number
    val page: Int,
    // maximum number of items per page
    @SerialName("max_per_page") val maxPerPage: Int,
    // breadcrumbs for navigation
    val breadcrumbs: List<Breadcrumb>,

    @SerialName("related_materials") val relatedMaterials: List<MaterialTile>? = null,

    // children tags
    @SerialName("children") val childrenTags: List<Filter>? = null,
    // related tags
    @SerialName("related_tags") val relatedTags: List<Filter>? = null,

    @SerialName("is_marketing") val isMarketing: Boolean? = false
)
