/*
 * Models one recipe tile: id, title and a markup subtitle are required, while urlPart and
 * coverPath may be absent or null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CookNowRecipeTile(
    @Json(name = "id")
    val id: Int,
    @Json(name = "url_part")
    val urlPart: String?,
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: NetworkMarkup,
    @Json(name = "cover_path")
    val coverPath: String?,
)
