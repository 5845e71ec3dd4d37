/*
 * A recipe tile decoded from JSON with snake_case keys. If any field without a default is missing,
 * decoding fails, and UgcRecipeTilesSerializer then drops that tile. A missing is_marketing key
 * gives false.
 */
package ru.x5.network.content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UgcRecipeTile(
    val id: Int,
    @SerialName("url_part") val urlPart: String,
    val title: String,
    @SerialName("cover_path") val coverPath: String? = null,
    @SerialName("total_cooking_time") val totalCookingTime: Int,
    @SerialName("active_cooking_time") val activeCookingTime: Int? = null,
    @SerialName("difficulty_level") val difficultyLevel: Int,
    val status: String,
    val reasons: List<String>? = null,
    @SerialName("is_marketing") val isMarketing: Boolean? = false,
)
