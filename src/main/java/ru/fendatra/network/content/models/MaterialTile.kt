/*
 * Describes one content tile as received in JSON; id, url_part, main_title and material_type must
 * be present, while optional_title, subtitle, cover_path, both cooking times and difficulty_level
 * may be null.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaterialTile(
    @Json(name = "id")
    val id: Int,
    @Json(name = "url_part")
    val urlPart: String,
    @Json(name = "main_title")
    val mainTitle: String,
    @Json(name = "optional_title")
    val optionalTitle: String?,
    @Json(name = "subtitle")
    val subtitle: NetworkMarkup?,
    @Json(name = "material_type")
    val materialType: String,
    @Json(name = "cover_path")
    val coverPath: String?,
    @Json(name = "total_cooking_time")
    val totalCookingTime: Int?,
    @Json(name = "active_cooking_time")
    val activeCookingTime: Int?,
    @Json(name = "difficulty_level")
    val difficultyLevel: Int?
)
