/*
 * Resets a search state. Every filter group loses its selection, the material filter returns to
 * the all filter, and the sort choice is kept only when that filter was already selected.
 */
package app.search.domain

import kotlinx.collections.immutable.toImmutableList
import app.materials4.MaterialTypeFilterRadioButton
import app.search.FilterGroup
import app.search.SearchState
import app.search.SearchStatus

class SearchStateUpdater {

    fun updateSearchState(
        searchState: SearchState
    ): SearchState {
        // Unselects every option; async-select groups lose their options
        val newFilterGroups = searchState.searchFilterGroups.map { filterGroup ->
            val newOptions = if (filterGroup.displayType != FilterGroup.DisplayType.ASYNC_SELECT) {
                filterGroup.options.map { filterOption ->
                    filterOption.copy(selected = false)
                }
            } else {
                emptyList()
            }

            // Each group keeps its other fields, and only its options are replaced.
            filterGroup.copy(options = newOptions.toImmutableList())
        }

        val oldMaterialTypeFilter = searchState.materialTypeFilter
        val newMaterialRadioButton = MaterialTypeFilterRadioButton.AllFilter

        // For example, a state already on AllFilter keeps its sort type, while one on any other
        // material filter falls back to SearchStatus.DEFAULT.
        val newSelectedSortOption = if (oldMaterialTypeFilter == newMaterialRadioButton) {
            searchState.selectedSortType
        } else {
            SearchStatus.DEFAULT
        }

        return searchState.copy(
            searchFilterGroups = newFilterGroups,
            materialTypeFilter = newMaterialRadioButton,
            selectedSortType = newSelectedSortOption
        )
    }

}
