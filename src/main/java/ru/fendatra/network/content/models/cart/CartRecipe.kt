/*
 * Recipe in the cart as JSON: id, title and two quantities, plus a required nested list of
 * CartProduct, with no field nullable.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRecipe(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "qty") val qty: Int,
    @Json(name = "cart_qty") val cartQty: Int,
    @Json(name = "products") val products: List<CartProduct>,
)
