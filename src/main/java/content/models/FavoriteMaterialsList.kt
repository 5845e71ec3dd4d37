/*
 * Serializable model of one page of materials, with paging counts read from snake_case JSON keys.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteMaterialsList(
    val page: Int,
    @SerialName("max_per_page") val maxPerPage: Int,
    @SerialName("total_count") val totalCount: Int,
    val materials: List<MaterialTile>
)
