/*
 * Immutable Moshi model of one page of comments: the Comment list, the page number, the per-page
 * maximum and the total count.
 */
package ru.fendatra.network.content.models.comments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentsData(
    @Json(name = "comments")
    val comments: List<Comment>,

    @Json(name = "max_per_page")
    val maxPerPage: Int,

    @Json(name = "page")
    val page: Int,

    @Json(name = "total_count")
    val totalCount: Int
)
