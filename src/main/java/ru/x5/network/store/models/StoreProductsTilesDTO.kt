/*
 * Holds one deserialized page of store products and exposes it through TilePage by mapping the
 * generic tile fields onto total_count and items.
 */
package ru.x5.network.store.models

import content.models.TilePage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreProductsTilesDTO(
    val id: Int,
    val title: String,
    @SerialName("url_part") val urlPart: String,
    override val page: Int,
    @SerialName("max_per_page") val maxPerPage: Int,
    @SerialName("total_count") val totalCount: Int,
    val items: List<StoreProductDTO>
) : TilePage<StoreProductDTO> {
    /**
     * tileCount returns total_count rather than items.size, so a page with 20 items and
     * total_count 120 reports 120.
     */
    override val tileCount: Int
        get() = totalCount

    override val tiles: List<StoreProductDTO>
        get() = items
}
