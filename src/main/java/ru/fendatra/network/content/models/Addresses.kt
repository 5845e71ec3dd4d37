package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Список адресов
 *
 * @property addresses список адресов
 */
@JsonClass(generateAdapter = true)
data class Addresses(
    @Json(name = "addresses") val addresses: List<Address>,
)
