/*
 * Serializable holder for one suggestion, carrying only its required text.
 */
package content.models

import kotlinx.serialization.Serializable

@Serializable
data class SuggestionDTO(
    val text: String,
)
