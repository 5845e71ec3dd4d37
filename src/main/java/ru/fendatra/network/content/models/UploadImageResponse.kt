/*
 * Server reply to an image upload: a numeric id and the image path, read from key image_path.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadImageResponse(
  val id: Long,
  @Json(name = "image_path")
  val imagePath: String,
)
