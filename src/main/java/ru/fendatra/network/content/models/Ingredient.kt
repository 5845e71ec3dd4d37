package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only customMeasure, customMeasureCount and urlPart may be missing or null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class Ingredient(
    @Json("id") val id: Int,
    @Json("weight") val weight: Int,
    @Json("custom_measure") val customMeasure: String?,
    @Json("custom_measure_count") val customMeasureCount: Double?,
    @Json("url_part") val urlPart: String?,
    @Json("title") val title: String,
    @Json("allergen") val allergen: Boolean,
)
