/*
 * Pairs a list of tag cloud items with the title of the group they belong to, both required when
 * decoded from JSON.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GrouppedTagsList(
    @Json(name = "tags")
    val tags: List<TagCloudItem>,

    @Json(name = "group_title")
    val groupTitle: String,
)
