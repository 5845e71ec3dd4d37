package app.search.domain

import app.search.SearchState

/**
 * Returns true if the current state has filters and the other state has none
 */
fun SearchState.isFilterChange(other: SearchState) =
    searchFilterGroups.any { it.filterValues.isNotEmpty() } && other.searchFilterGroups.run {
        // A state with no groups at all also counts as having no filters.
        isEmpty() || all { it.filterValues.isEmpty() }
    }
