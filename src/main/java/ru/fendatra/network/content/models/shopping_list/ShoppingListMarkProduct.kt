/*
 * Request body listing the item ids to mark; item_ids is required.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingListMarkProduct(
    @Json(name = "item_ids")
    val itemIds: List<Int>,
)
