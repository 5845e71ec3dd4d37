/*
 * Wraps one required Params object under the JSON key params.
 */
package ru.fendatra.network.content.models.cart.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderProductInCartResponse(
    @Json(name = "params")
    val params: Params
)
