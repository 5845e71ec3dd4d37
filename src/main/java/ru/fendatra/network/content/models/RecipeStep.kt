/*
 * Holds one recipe step as read from JSON; title and description are required, while advice and
 * the three image fields may be null or absent.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeStep(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: NetworkMarkup,
    @Json(name = "advice")
    val advice: NetworkMarkup?,
    @Json(name = "image_path")
    val imagePath: String?,
    @Json(name = "image_type")
    val imageType: String?,
    @Json(name = "image_size")
    val imageSize: Int?
)
