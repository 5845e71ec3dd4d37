/*
 * Wraps the list of recipe tiles found under a JSON recipes key.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookNowRecipeTiles(
    @Json(name = "recipes")
    val recipes: List<CookNowRecipeTile>,
)
