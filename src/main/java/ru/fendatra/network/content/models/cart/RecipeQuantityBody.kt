/*
 * Pairs a quantity with a recipe id, stored under the JSON keys "quantity" and "recipe_id".
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeQuantityBody(
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "recipe_id") val recipeId: Int
)
