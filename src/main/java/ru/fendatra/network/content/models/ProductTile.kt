/*
 * A minimal product reference: id, URL part and title, all non-nullable.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductTile(
  @Json(name = "id") val id: Int,
  @Json(name = "url_part") val urlPart: String,
  @Json(name = "title") val title: String
)
