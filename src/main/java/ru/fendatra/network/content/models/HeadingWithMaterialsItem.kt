package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses HeadingWithMaterialsItemJsonAdapter from this package for this type, not reflection.
 */
@JsonClass(generateAdapter = true)
data class HeadingWithMaterialsItem(
    @Json("id") val id: Int,
    @Json("url_part") val urlPart: String,
    @Json("title") val title: String,
    @Json("related_materials") val relatedMaterials: List<MaterialTile>,
)
