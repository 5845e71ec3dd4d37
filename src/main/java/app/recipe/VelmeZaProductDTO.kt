/*
 * Kotlinx-serializable product record with title, measure, weight, match flag and nested suggested
 * entries.
 */
package app.recipe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so each key must be present, and items_count is never checked against
 * the size of items.
 */
@Serializable
data class VelmeZaProductDTO(
    val title: String,
    @SerialName("product_id") val productId: Int,
    val measure: String,
    val weight: Double,
    @SerialName("is_matched") val isMatched: Boolean,
    @SerialName("items_count") val itemsCount: Int,
    val items: List<VelmeZaSuggestedProductDTO>
)
