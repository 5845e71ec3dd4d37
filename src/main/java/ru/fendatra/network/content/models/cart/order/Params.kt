/*
 * Order parameters: a list of Item lines and an integer region id, stored under the JSON key
 * region_id.
 */
package ru.fendatra.network.content.models.cart.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Params(
    @Json(name = "items")
    val items: List<Item>,
    @Json(name = "region_id")
    val regionId: Int,
)
