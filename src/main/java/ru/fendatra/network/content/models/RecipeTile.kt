/*
 * Holds a compact recipe summary, each property bound to a snake_case JSON key by its Json
 * annotation; all seven properties are declared non-null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeTile(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "url_part")
    val urlPart: String,
    @Json(name = "total_cooking_time")
    val totalCookingTime: Int,
    @Json(name = "difficulty_level")
    val difficultyLevel: Int,
    @Json(name = "cover_path")
    val coverPath: String,
    @Json(name = "match_count")
    val matchCount: Int
)
