/*
 * Immutable Moshi model of a comment's content: a list of Children blocks with required type and
 * version fields.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "children")
    val children: List<Children>,

    @Json(name = "type")
    val type: String,

    @Json(name = "version")
    val version: Int
)
