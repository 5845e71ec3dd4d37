/*
 * Serializable page of product tiles with paging counters, read from snake_case JSON keys.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing products key decodes as an empty list.
 */
@Serializable
data class ProductTiles(
    @SerialName("total_count")
    val totalCount: Int,
    val page: Int,
    @SerialName("max_per_page")
    val maxPerPage: Int,
    val products: List<ProductTile> = listOf()
)
