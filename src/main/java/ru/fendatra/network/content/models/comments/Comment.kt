/*
 * Immutable Moshi model of one comment: its structured Content, its User, the creation time kept
 * as a raw string, and the id and type of the material it belongs to.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(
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

    @Json(name = "status")
    val status: String,

    @Json(name = "user")
    val user: User
)
