/*
 * Magazine entry: id, url_part and title are required, while breadcrumb_title and cover_path are
 * optional strings that may be null or missing.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MagazineListItem(
    @Json(name = "id") val id: Int,
    @Json(name = "url_part") val urlPart: String,
    @Json(name = "title") val title: String,
    @Json(name = "breadcrumb_title") val breadcrumbTitle: String?,
    @Json(name = "cover_path") val coverPath: String?,
)
