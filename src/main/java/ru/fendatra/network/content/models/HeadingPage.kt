/*
 * Holds one page of a heading, with its identity, optional cover and a paged slice of related
 * material tiles. Every property except cover is non-null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeadingPage(
    @Json(name = "id")
    val id: Int,

    @Json(name = "url_part")
    val urlPart: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "cover")
    val cover: CoverDTO?,

    @Json(name = "total_count")
    val totalCount: Int,

    @Json(name = "page")
    val page: Int,

    @Json(name = "max_per_page")
    val maxPerPage: Int,

    @Json(name = "related_materials")
    val relatedMaterials: List<MaterialTile>,
)
