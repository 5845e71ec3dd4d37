/*
 * Keeps one observable search state per navigation tab and creates a default state the first time
 * a tab is read or written. Filters map each filter type to the ids of its selected options.
 */
package app.search.domain

import app.materials4.MaterialTypeFilterRadioButton.AllFilter
import app.navigation2.NavGraph
import app.search.FilterType
import app.search.SearchState
import app.search.SearchRepository
import kotlinx.coroutines.flow.MutableStateFlow

class SearchStateStore : SearchRepository {
    private val statesByTab = mutableMapOf<NavGraph, MutableStateFlow<SearchState>>()

    private fun getOrCreateState(tab: NavGraph) = statesByTab.getOrPut(tab) {
        MutableStateFlow(SearchState())
    }

    override fun getFilters(tab: NavGraph): Map<FilterType, List<String>> {
        val state = getState(tab)
        // For example, two groups of the same type with selected ids a and b give that type mapped
        // to [a, b].
        val filters = state.searchFilterGroups.fold(mutableMapOf<FilterType, List<String>>()) { acc, group ->
            group.options.forEach {
                if (it.selected) {
                    acc.addToMultiMap(group.type, it.id)
                }
            }
            acc
        }

        // A non-default material type filter overwrites any material type entry collected from the
        // groups.
        return if (state.materialTypeFilter != AllFilter) {
            filters.toMutableMap().also { it[FilterType.MATERIAL_TYPE] = state.materialTypeFilter.contentTypes }
        } else filters
    }

    override fun getState(tab: NavGraph): SearchState {
        return getOrCreateState(tab).value
    }

    override fun setState(tab: NavGraph, newValue: SearchState) {
        getOrCreateState(tab).value = newValue
    }

    override fun resetState(tab: NavGraph) {
        setState(tab, SearchState())
    }
}
