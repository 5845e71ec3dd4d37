/*
 * An order line, an integer id and a quantity, stored under the JSON keys id and qty.
 */
package ru.fendatra.network.content.models.cart.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
    @Json(name = "id")
    val id: Int,
    @Json(name = "qty")
    val qty: Int,
)
