/*
 * Wraps a bare list of material tiles without paging fields; the list may be null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaterialTilesList(
    @Json(name = "materials") val materials: List<MaterialTile>?
)
