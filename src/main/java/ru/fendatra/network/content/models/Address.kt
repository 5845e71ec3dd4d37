/*
 * Holds one address entry: lat and lon coordinates kept as strings, plus a value string.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "lat") val geoLat: String,
    @Json(name = "lon") val geoLon: String,
    @Json(name = "value") val value: String,
)
