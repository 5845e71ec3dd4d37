/*
 * Models one shopping list product with optional custom measure text and count, required ids,
 * title and weight, and an in_cart flag that can be changed after parsing because it is a var.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductItem (
    @Json(name = "custom_measure")
    val customMeasure: String?,
    @Json(name = "custom_measure_count")
    val customMeasureCount: Double?,
    @Json(name = "id")
    val id: Int,
    @Json(name = "in_cart")
    var inCart: Boolean,
    @Json(name = "product_id")
    val productId: Int,
    @Json(name = "recipe_id")
    val recipeId: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "weight")
    val weight: Int
)
