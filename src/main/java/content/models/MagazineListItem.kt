/*
 * Decodes one magazine list entry from JSON, mapping snake_case keys onto properties.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing breadcrumb_title, snippet_cover or uiTag keys fall back to their defaults.
 */
@Serializable
data class MagazineListItem(
    val id: Int,
    @SerialName("url_part")
    val urlPart: String,
    val title: String,
    @SerialName("breadcrumb_title")
    val breadcrumbTitle: String? = null,
    @SerialName("snippet_cover")
    val coverPath: String? = null,
    val uiTag: String = "",
)
