/*
 * Holds promo text and a placeholder; both JSON keys are required.
 */
package content.models

import kotlinx.serialization.Serializable

@Serializable
data class PromoDetailsDTO(
    val text: String,
    val placeholder: String,
)
