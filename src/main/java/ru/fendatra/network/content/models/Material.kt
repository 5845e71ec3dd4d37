/*
 * Identifies a piece of content by a numeric id and a type string, both required in the JSON.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Material(
    @Json(name = "material_id")
    val materialId: Int,
    @Json(name = "material_type")
    val materialType: String
)
