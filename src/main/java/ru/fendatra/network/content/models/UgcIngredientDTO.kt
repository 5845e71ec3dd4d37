/*
 * Holds one user-recipe ingredient: product id, custom measure text and its count, all required.
 */
package ru.fendatra.network.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UgcIngredientDTO(
    @Json(name = "product_id") val productId: Int,
    @Json(name = "custom_measure") val customMeasure: String,
    @Json(name = "custom_measure_count") val customMeasureCount: Float,
)
