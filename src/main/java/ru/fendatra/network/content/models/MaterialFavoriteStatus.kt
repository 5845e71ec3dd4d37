/*
 * Pairs a required favorites count with an addedByUser flag that may be null or missing in the
 * JSON.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaterialFavoriteStatus(
    @Json(name = "favorites")
    val favorites: Int,
    @Json(name = "added_by_user")
    val addedByUser: Boolean?
)
