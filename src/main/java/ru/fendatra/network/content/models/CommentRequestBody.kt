/*
 * Pairs a Content value with the numeric id and type string of a material, under snake_case JSON
 * keys.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.fendatra.network.content.models.comments.Content

@JsonClass(generateAdapter = true)
data class CommentRequestBody(
    @Json(name = "content")
    val content: Content,
    @Json(name = "material_id")
    val materialId: Int,
    @Json(name = "material_type")
    val materialType: String
)
