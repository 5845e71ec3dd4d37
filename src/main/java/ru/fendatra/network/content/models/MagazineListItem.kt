package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * breadcrumbTitle and coverPath may be absent or null. The other three are required.
 */
@JsonClass(generateAdapter = true)
data class MagazineListItem(
    @Json("id") val id: Int,
    @Json("url_part") val urlPart: String,
    @Json("title") val title: String,
    @Json("breadcrumb_title") val breadcrumbTitle: String?,
    @Json("cover_path") val coverPath: String?,
)
