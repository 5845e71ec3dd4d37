/*
 * Carries a user recipe: nested cover, markup subtitle, ingredients and two step lists; kitchen
 * tag ids, total cooking time and promocode id may be null, the rest required.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UgcRecipeDTO(
    val cover: CoverDTO,
    val title: String,
    val subtitle: NetworkMarkup,
    @Json(name = "kitchen_tag_ids") val kitchenTagsIds: List<Long>?,
    @Json(name = "total_cooking_time") val totalCookingTime: Int?,
    @Json(name = "active_cooking_time") val activeCookingTime: Int,
    @Json(name = "measure_count") val measureCount: Int,
    @Json(name = "main_ingredients") val mainIngredients: List<UgcIngredientDTO>,
    val cooking: List<UgcStepDTO>,
    val impression: List<UgcStepDTO>,
    @Json(name = "promocode_id") val promocodeId: Long?,
)
