/*
 * Models a JSON shopping list with its created_at text, id and user_x5id, plus the ProductItem
 * entries read from the items key.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsShoppingList (
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "items")
    val productItems: List<ProductItem>,
    @Json(name = "user_x5id")
    val userX5id: Int
)
