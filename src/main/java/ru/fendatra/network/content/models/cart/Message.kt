/*
 * JSON object with one required string, read from the key detail.
 */
package ru.fendatra.network.content.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    @Json(name = "detail") val detail: String,
)
