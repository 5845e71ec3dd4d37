/*
 * Pairs decoded MaterialTile entries with their ContentSourceInfo; each is null when its key is
 * absent.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MaterialTilesList(
    val materials: List<MaterialTile>? = null,
    @SerialName("content_source") val contentSource: ContentSourceInfo? = null
)
