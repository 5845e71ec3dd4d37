/*
 * Models a JSON reply with one optional detail string.
 */
package ru.fendatra.network.content.models.shopping_list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OkShoppingList (
    @Json(name = "detail")
    val detail: String?
)
