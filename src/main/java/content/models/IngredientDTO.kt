/*
 * Carries one ingredient as decoded from JSON.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, weight, title and allergen have no defaults and must be present; the other keys may be
 * missing.
 */
@Serializable
data class IngredientDTO(
    @SerialName("id")
    val id: Int,
    val weight: Double,
    @SerialName("custom_measure")
    val customMeasure: String? = null,
    @SerialName("custom_measure_count")
    val customMeasureCount: Double? = null,
    @SerialName("url_part")
    val urlPart: String? = null,
    val title: String,
    val allergen: Boolean,
)
