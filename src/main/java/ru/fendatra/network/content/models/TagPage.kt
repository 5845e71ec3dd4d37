/*
 * Moshi model of a tag page. It has identity fields id, urlPart and title, optional text and
 * cover, the paging numbers totalCount, page and maxPerPage, and required breadcrumbs. It also has
 * optional lists of related materials, child tags and related tags, and every nullable property
 * may be absent from the JSON.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TagPage(
    @Json(name = "id")
    val id: Int,
    @Json(name = "url_part")
    val urlPart: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "seo_description")
    val seoDescription: String?,
    @Json(name = "snippet")
    val snippet: String?,
    @Json(name = "cover")
    val cover: CoverDTO?,
    @Json(name = "total_count")
    val totalCount: Int,
    @Json(name = "page")
    val page: Int,
    @Json(name = "max_per_page")
    val maxPerPage: Int,
    @Json(name = "breadcrumbs")
    val breadcrumbs: List<Breadcrumb>,
    @Json(name = "related_materials")
    val relatedMaterials: List<MaterialTile>?,
    @Json(name = "children")
    val childrenTags: List<Filter>?,
    @Json(name = "related_tags")
    val relatedTags: List<Filter>?,
)
