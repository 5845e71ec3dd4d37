/*
 * Heading with an id, a URL segment, a title and related material tiles; all four JSON keys must
 * be present and non-null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeadingWithMaterialsItem(
    @Json(name = "id") val id: Int,
    @Json(name = "url_part") val urlPart: String,
    @Json(name = "title") val title: String,
    @Json(name = "related_materials") val relatedMaterials: List<MaterialTile>,
)
