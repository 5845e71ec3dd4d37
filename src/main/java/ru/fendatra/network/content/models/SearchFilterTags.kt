/*
 * Models a JSON object whose one required key, tags, holds a list of GrouppedTagsList entries.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchFilterTags(
    @Json(name = "tags")
    val tags: List<GrouppedTagsList>
)
