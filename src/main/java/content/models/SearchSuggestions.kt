/*
 * Wraps the decoded suggestions list, and the suggestions key is required.
 */
package content.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestionsDTO(
    val suggestions: List<SuggestionDTO>
)
