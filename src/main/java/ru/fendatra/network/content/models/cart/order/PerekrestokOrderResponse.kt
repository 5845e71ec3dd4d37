/*
 * An order response whose params object is a flat map from string keys to string values.
 */
package ru.fendatra.network.content.models.cart.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PerekrestokOrderResponse(
    @Json(name = "params")
    val params: Map<String, String>
)
