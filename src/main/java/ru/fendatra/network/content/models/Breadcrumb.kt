/*
 * Holds one breadcrumb entry: id, url part and title are required, and breadcrumb_title may be
 * absent or null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Breadcrumb(
    @Json(name = "id") val id: Int,
    @Json(name = "url_part") val urlPart: String,
    @Json(name = "title") val title: String,
    @Json(name = "breadcrumb_title") val breadcrumbTitle: String?
)
