/*
 * Holds optional cover image data: path, type, size, text, author, source and an image id.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults make every JSON key optional; a missing image_id gives 0L.
 */
@JsonClass(generateAdapter = true)
data class CoverDTO(
    @Json(name = "image_path")
    val imagePath: String? = null,
    @Json(name = "image_type")
    val imageType: String? = null,
    @Json(name = "image_size")
    val imageSize: Int? = null,
    @Json(name = "text")
    val text: String? = null,
    @Json(name = "author")
    val author: String? = null,
    @Json(name = "source")
    val source: String? = null,
    @Json(name = "image_id")
    val imageId: Long = 0L,
)
