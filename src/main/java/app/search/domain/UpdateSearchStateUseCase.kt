/*
 * Resolves pending filter values into options for each filter group through the repository. It
 * replaces that group's options with the result and then clears the values. Groups with no pending
 * values pass through unchanged.
 */
package app.search.domain

import app.search.SearchState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

class UpdateSearchStateUseCase(private val searchResultsRepository: SearchResultsRepository) {
    suspend operator fun invoke(newState: SearchState): SearchState {
        return newState.copy(searchFilterGroups = newState.searchFilterGroups
            .map {
                if (it.filterValues.isNotEmpty()) {
                    it.copy(
                        options = searchResultsRepository.loadDelayedFilters(
                            it.filterValues
                        ).toPersistentList(), filterValues = persistentListOf()
                    )
                } else it
            }
        )
    }
}
