/*
 * Serializable nutrient entry: a title, its unit and a numeric value.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so decoding needs all three keys.
 */
@Serializable
@SerialName("ru.x5.network.store.models.NutrientDTO")
data class NutrientDTO(
    val title: String,
    val unit: String,
    val value: Double
)
