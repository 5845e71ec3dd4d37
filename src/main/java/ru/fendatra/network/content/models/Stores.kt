/*
 * Moshi model holding the required list of Store objects under the JSON key "stores".
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Stores(
    @Json(name = "stores")
    val stores: List<Store>
)
