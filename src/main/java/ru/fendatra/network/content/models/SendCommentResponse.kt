/*
 * Declares nine required, non-null properties, each bound to a snake_case JSON key by @Json.
 * content and user are nested objects decoded by their own adapters, and the rest are strings and
 * ints.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.fendatra.network.content.models.comments.Content
import ru.fendatra.network.content.models.comments.User

@JsonClass(generateAdapter = true)
data class SendCommentResponse(
    @Json(name = "content")
    val content: Content,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "material_id")
    val materialId: Int,
    @Json(name = "material_type")
    val materialType: String,
    @Json(name = "optional_title")
    val optionalTitle: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "user")
    val user: User
)
