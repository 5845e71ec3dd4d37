/*
 * Describes one page of product tiles: total count, page number and page size as Ints, plus a
 * product list that may be null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductTiles(
  @Json(name = "total_count") val totalCount: Int,
  @Json(name = "page") val page: Int,
  @Json(name = "max_per_page") val maxPerPage: Int,
  @Json(name = "products") val products: List<ProductTile>?
)
