/*
 * Refers to a product parsed from JSON. The id and title are required, while the URL part and
 * cover may be null or absent.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefProduct(
  @Json(name = "id")
  val id: Int,

  @Json(name = "url_part")
  val urlPart: String?,

  @Json(name = "title")
  val title: String,

  @Json(name = "cover")
  val cover: CoverDTO?
)
