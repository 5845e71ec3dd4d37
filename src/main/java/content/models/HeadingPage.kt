/*
 * Heading page data: title, optional cover and one page of related material tiles with paging
 * counts.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent cover or is_marketing keys decode as null and false; an explicit null is_marketing stays
 * null.
 */
@Serializable
@SerialName("ru.x5.network.content.models.HeadingPage")
data class HeadingPage(
    val id: Int,
    @SerialName("url_part") val urlPart: String,
    val title: String,
    val cover: ImageCoverDTO? = null,
    @SerialName("total_count") val totalCount: Int,
    val page: Int,
    @SerialName("max_per_page") val maxPerPage: Int,
    @SerialName("related_materials") val relatedMaterials: List<MaterialTile>,
    @SerialName("is_marketing") val isMarketing: Boolean? = false,
)
