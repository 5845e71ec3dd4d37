/*
 * Request body that changes a product's cart state within a recipe. selectedGoodsId defaults to
 * null, which makes it the only property that may be omitted.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeParametersProductInCartBody(
    @Json(name = "recipe_id") val recipeId: Int,
    @Json(name = "product_id") val productId: Int,
    @Json(name = "in_cart") val inCart: Boolean,
    @Json(name = "selected_goods_id") val selectedGoodsId: Int? = null,
)
