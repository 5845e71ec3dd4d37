/*
 * A single order line: a product id and the quantity wanted.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VprokOrderProduct(
  @Json(name = "id")
  val id: Int,
  @Json(name = "qty")
  val qty: Int
)
