/*
 * Wraps one page of product search results as a TilePage, exposing totalCount as tileCount and
 * items as tiles, while SearchProductTilesDTOSerializer, not generated code, handles its encoding
 * and decoding.
 */
package store.models

import content.models.TilePage
import kotlinx.serialization.Serializable
import ru.fendatra.network.store.models.SearchProductTilesDTOSerializer
import ru.x5.network.store.models.StoreProductDTO

@Serializable(SearchProductTilesDTOSerializer::class)
data class SearchProductTilesDTO(
    override val page: Int,
    val maxPerPage: Int,
    val totalCount: Int,
    val items: List<StoreProductDTO>
) : TilePage<StoreProductDTO> {

    override val tileCount: Int
        get() = totalCount

    override val tiles: List<StoreProductDTO>
        get() = items
}
