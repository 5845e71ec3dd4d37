/*
 * Moshi model for one tag, with a required integer id and non-null url_part and title strings.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TagCloudItem(
    @Json(name = "id")
    val id: Int,
    @Json(name = "url_part")
    val urlPart: String,
    @Json(name = "title")
    val title: String
)
