/*
 * Holds one page of favorite material tiles together with its page number, page size and total
 * count, as decoded from JSON.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteMaterialsList(
    @Json(name = "page")
    val page: Int,

    @Json(name = "max_per_page")
    val maxPerPage: Int,

    @Json(name = "total_count")
    val totalCount: Int,

    @Json(name = "materials")
    val materials: List<MaterialTile>,
)
