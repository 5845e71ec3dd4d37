/*
 * A store identifier plus latitude and longitude, all carried as the JSON strings store, lat and
 * lon.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartParameter(
    @Json(name = "store")
    val store: String,
    @Json(name = "lat")
    val lat: String,
    @Json(name = "lon")
    val lon: String
)
