package ru.fendatra.network.content.models.cart

import h5.Json
import h5.JsonClass

/**
 * Both fields are required, and recipeId travels as "recipe_id".
 */
@JsonClass(generateAdapter = true)
data class RecipeQuantityBody(
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "recipe_id") val recipeId: Int
)
