/*
 * Holds one ingredient of a user recipe, keyed by "product_id" and a weight.
 */
package content.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The custom measure and its count are optional and become null when absent.
 */
@Serializable
data class UgcIngredientDTO(
    @SerialName("product_id") val id: Int,
    @SerialName("weight") val weight: Double,
    @SerialName("custom_measure") val customMeasure: String? = null,
    @SerialName("custom_measure_count") val customMeasureCount: Double? = null,
)
