/*
 * Models a JSON response holding a single required integer id.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateShoppingListResponse (
    @Json(name = "id")
    val id: Int
)
