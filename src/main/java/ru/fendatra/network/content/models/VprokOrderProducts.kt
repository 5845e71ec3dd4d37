/*
 * Order request body: the product lines under items, plus an optional region_id.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VprokOrderProducts(
  @Json(name = "items")
  val vprokOrderProducts: List<VprokOrderProduct>,

  @Json(name = "region_id")
  val regionId: Long?
)
