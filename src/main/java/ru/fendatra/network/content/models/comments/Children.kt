/*
 * Immutable Moshi model whose JSON "children" array fills commentUser with CommentUser entries,
 * plus required type and version fields.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Children(
    @Json(name = "children")
    val commentUser: List<CommentUser>,

    @Json(name = "type")
    val type: String,

    @Json(name = "version")
    val version: Int
)
