/*
 * Deserializes one page of material tiles and exposes it through PagedResponse by mapping
 * totalCount and items onto the interface's generic members.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MaterialTiles(
    @SerialName(value = "total_count") val totalCount: Int,
    override val page: Int,
    @SerialName(value = "max_per_page") val maxPerPage: Int,
    @SerialName(value = "materials") val items: List<MaterialTile>? = null,
): PagedResponse<MaterialTile> {
    override val tileCount: Int
        get() = totalCount
    /**
     * This is null when the JSON has no materials key, because items defaults to null.
     */
    override val tiles: List<MaterialTile>?
        get() = items
}
