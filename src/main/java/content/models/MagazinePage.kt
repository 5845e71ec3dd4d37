/*
 * Holds one decoded magazine page: display fields, paging counters and its headings with their
 * materials.
 */
package content.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Cover, snippet and isMarketing may be missing from the JSON; isMarketing then becomes false.
 */
@Serializable
@SerialName("ru.x5.network.content.models.MagazinePage")
data class MagazinePage(
    val id: Int,
    @SerialName("url_part") val urlPart: String,
    val title: String,
    val cover: ImageCoverDTO? = null,
    val snippet: String? = null,
    @SerialName("is_marketing") val isMarketing: Boolean? = false,
    val page: Int,
    @SerialName("max_per_page") val maxPerPage: Int,
    @SerialName("total_count") val totalCount: Int,
    @SerialName("headings") val hedings: List<HeadingWithMaterialsItem>,
)
