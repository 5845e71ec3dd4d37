/*
 * Holds one page of material tiles with total count, page number and page size; three properties
 * fulfil Paginated.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import od.Paginated

@JsonClass(generateAdapter = true)
data class MaterialTiles(
    @Json(name = "total_count") override val totalCount: Int,
    @Json(name = "page") override val page: Int,
    @Json(name = "max_per_page") val maxPerPage: Int,
    @Json(name = "materials") override val materials: List<MaterialTile>?
) : Paginated<MaterialTile>
