/*
 * Serializable heading record with its related material tiles, read from snake_case JSON keys
 * through SerialName.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isMarketing and breadcrumbTitle may be left out of the input; an explicit null for
 * isMarketing stays null rather than becoming false.
 */
@Serializable
data class HeadingWithMaterialsItem(
    val id: Int,
    @SerialName(value = "url_part")
    val urlPart: String,
    val title: String,
    @SerialName(value = "related_materials")
    val relatedMaterials: List<MaterialTile>,
    @SerialName(value = "is_marketing")
    val isMarketing: Boolean? = false,
    @SerialName(value = "breadcrumb_title")
    val breadcrumbTitle: String? = null
)
