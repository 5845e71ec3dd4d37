/*
 * Holds one magazine page as the API sends it; each property maps to the JSON key in its @Json
 * name, so the "headings" array lands in hedings.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MagazinePage(
    @Json(name = "id")
    val id: Int,
    @Json(name = "url_part")
    val urlPart: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "snippet")
    val snippet: String?,
    @Json(name = "cover")
    val cover: CoverDTO?,
    @Json(name = "page")
    val page: Int,
    @Json(name = "headings")
    val hedings: List<HeadingWithMaterialsItem>,
)
