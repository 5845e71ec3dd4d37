/*
 * Immutable Moshi model that holds a content string, a type, a version and three required Boolean
 * flags named bold, italic and highlight.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentUser(
    @Json(name = "bold")
    val bold: Boolean,

    @Json(name = "content")
    val content: String,

    @Json(name = "highlight")
    val highlight: Boolean,

    @Json(name = "italic")
    val italic: Boolean,

    @Json(name = "type")
    val type: String,

    @Json(name = "version")
    val version: Int
)
