/*
 * Ingredient with an id, weight, title and allergen flag; custom measure text, its count and
 * url_part are optional and may be null or absent.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ingredient(
    @Json(name = "id") val id: Int,
    @Json(name = "weight") val weight: Int,
    @Json(name = "custom_measure") val customMeasure: String?,
    @Json(name = "custom_measure_count") val customMeasureCount: Double?,
    @Json(name = "url_part") val urlPart: String?,
    @Json(name = "title") val title: String,
    @Json(name = "allergen") val allergen: Boolean,
)
