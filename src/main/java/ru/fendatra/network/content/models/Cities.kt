/*
 * One page of cities plus its paging numbers (page size limit, page index and total count), all of
 * them required.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cities(
    @Json(name = "cities") val cities: List<City>,
    @Json(name = "max_per_page") val maxPerPage: Int,
    @Json(name = "page") val page: Int,
    @Json(name = "total_count") val totalCount: Int
)
