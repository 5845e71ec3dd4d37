/*
 * Summary of one shopping list: creation time kept as a string, id and userX5id, all required.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingLists(
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "user_x5id")
    val userX5id: Int,
)
