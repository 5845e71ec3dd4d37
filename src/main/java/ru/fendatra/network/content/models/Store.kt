/*
 * Pairs two required strings, name and type, bound to JSON keys of the same names.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Store(
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: String
)
