package app.search

import app.core3.emptyStateDescriptor
import app.materials4.MaterialTypeFilterRadioButton
import textinput.v_2

data class SearchState internal constructor(
    val query: v_2 = emptyStateDescriptor(),
    val searchFilterGroups: List<FilterGroup> = emptyList(),
    val materialTypeFilter: MaterialTypeFilterRadioButton = MaterialTypeFilterRadioButton.AllFilter,
    val selectedSortType: SearchStatus = SearchStatus.DEFAULT
) {
    /**
     * Only selected options and a non-default material type count here; tags are ignored.
     */
    val isFiltersApplied: Boolean =
        searchFilterGroups
            .flatMap(FilterGroup::options)
            .any { it.isSelected } ||
            materialTypeFilter != MaterialTypeFilterRadioButton.AllFilter

    /**
     * Unlike isFiltersApplied, any tag in any group counts, while the material type does not.
     */
    val isAnySelected: Boolean =
        searchFilterGroups.flatMap(FilterGroup::options).any { it.isSelected } ||
            searchFilterGroups.flatMap(FilterGroup::tags).isNotEmpty()

    val isSortChanged: Boolean = selectedSortType != SearchStatus.DEFAULT
}
