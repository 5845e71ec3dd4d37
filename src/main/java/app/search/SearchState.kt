/*
 * Holds the search query, filter groups, material-type filter and sort choice. It derives three
 * flags once, when each instance is built.
 */
package app.search

import androidx.compose.ui.text.input.TextFieldValue
import app.materials4.MaterialTypeFilterRadioButton

data class SearchState internal constructor(
    val query: TextFieldValue = TextFieldValue(),
    val searchFilterGroups: List<FilterGroup> = emptyList(),
    val materialTypeFilter: MaterialTypeFilterRadioButton = MaterialTypeFilterRadioButton.AllFilter,
    val selectedSortType: SearchStatus = SearchStatus.DEFAULT
) {
    /**
     * Evaluated at construction, and copy() builds a new instance, so the flag always matches its
     * fields.
     */
    val isFiltersApplied: Boolean =
        searchFilterGroups
            .flatMap(FilterGroup::options)
            .any { it.selected } ||
            materialTypeFilter != MaterialTypeFilterRadioButton.AllFilter

    /**
     * Unlike isFiltersApplied, this ignores the material-type filter but also counts any group
     * that has filter values.
     */
    val isAnySelected: Boolean =
        searchFilterGroups.flatMap(FilterGroup::options).any { it.selected } ||
            searchFilterGroups.flatMap(FilterGroup::filterValues).isNotEmpty()

    val isSortChanged: Boolean = selectedSortType != SearchStatus.DEFAULT
}
