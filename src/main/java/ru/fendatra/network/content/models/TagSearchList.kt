/*
 * Moshi model pairing a required group_title string with a required tags list of TagCloudItem.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TagSearchList(
    @Json(name = "group_title")
    val groupTitle: String,
    @Json(name = "tags")
    val tags: List<TagCloudItem>
)
