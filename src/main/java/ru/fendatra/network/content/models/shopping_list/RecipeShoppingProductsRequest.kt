/*
 * Request body naming a recipe and, optionally, product ids; product_ids defaults to null when
 * omitted.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeShoppingProductsRequest(
    @Json(name = "recipe_id")
    val recipeId: Int,
    @Json(name = "product_ids")
    val productIds: List<Int?>? = null,
)
