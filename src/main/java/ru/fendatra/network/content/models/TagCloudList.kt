/*
 * Moshi model holding a required tags list of TagCloudItem objects.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class TagCloudList(
    @Json(name = "tags")
    val tags: List<TagCloudItem>
)
