/*
 * Describes the suggestion panel, starting inactive and idle with no popular list and an empty
 * suggestions list.
 */
package search.result.mvi

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

data class SuggesterState(
    val isActive: Boolean = false,
    val isLoading: Boolean = false,
    val mostPopularList: ImmutableList<*>? = null,
    val suggestionsList: ImmutableList<*> = persistentListOf<Nothing>()
)
