/*
 * Describes one user recipe tile in a list: id, URL part, title, times, difficulty and status;
 * cover path, active cooking time and reason may be null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UgcRecipeTile(
    @Json(name = "id") val id: Int,
    @Json(name = "url_part") val urlPart: String,
    @Json(name = "title") val title: String,
    @Json(name = "cover_path") val coverPath: String?,
    @Json(name = "total_cooking_time") val totalCookingTime: Int,
    @Json(name = "active_cooking_time") val activeCookingTime: Int?,
    @Json(name = "difficulty_level") val difficultyLevel: Int,
    @Json(name = "status") val status: String,
    @Json(name = "reason") val reason: String?
)
