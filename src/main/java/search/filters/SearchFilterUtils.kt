/*
 * Pure state transforms for the filter screen. Each one returns a new SearchState or
 * SearchFiltersState copy instead of changing the old one. toggleFilter sends one option toggle
 * through every group, and toggleFilterInGroup decides per group type whether that group reacts
 * and which rule it uses: single choice by id, flip, add-or-remove or remove-or-append.
 * toggleGroup deselects every option of one group. applyMaterialType sets the material type and
 * resets the sort to SearchStatus.DEFAULT.
 */
package search.filters

import app.core3.capitalizeFirst
import app.materials4.MaterialTypeFilterRadioButton
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.search.SearchState
import app.search.SearchStatus
import kotlinx.collections.immutable.toImmutableList

/**
 * Groups are matched with ==, so only an entry equal to group is cleared. If none is equal, the
 * result holds the same groups.
 */
fun SearchState.toggleGroup(group: FilterGroup): SearchState {
    val updatedGroups = searchFilterGroups.map { current ->
        if (current == group) {
            current.copy(options = current.options.map { option ->
                option.copy(selected = false)
            }.toImmutableList())
        } else {
            current
        }
    }
    return copy(searchFilterGroups = updatedGroups)
}

fun SearchState.toggleFilter(
    filterId: String,
    filter: String,
    groupKey: FilterType
): SearchState {
    val updatedGroups = searchFilterGroups.map { group ->
        group.toggleFilterInGroup(filterId, filter, groupKey)
    }
    return copy(searchFilterGroups = updatedGroups)
}

fun SearchFiltersState.applyMaterialType(
    materialTypeFilter: MaterialTypeFilterRadioButton
): SearchFiltersState {
    val updatedSearchState = searchState.copy(
        materialTypeFilter = materialTypeFilter,
        selectedSortType = SearchStatus.DEFAULT
    )
    return copy(searchState = updatedSearchState)
}

private fun FilterGroup.toggleFilterInGroup(
    filterId: String,
    filter: String,
    groupKey: FilterType
): FilterGroup {
    // The capitalized title is compared case-insensitively in updateFilterItems. It also becomes
    // the title of any newly appended option.
    val title = filter.capitalizeFirst()
    return when (type) {
        FilterType.TOTAL_COOKING_TIME,
        FilterType.COST_PER_SERVING -> {
            if (groupKey != type) return this
            // Single choice by id: selecting b when a is selected gives a off and b on. Selecting
            // b again keeps it on, so it never toggles off here. An unknown id leaves the options
            // unchanged.
            val updatedOptions = if (options.any { it.id == filterId }) {
                options.map { it.copy(selected = it.id == filterId) }
            } else {
                options
            }
            copy(options = updatedOptions.toImmutableList())
        }

        FilterType.CALORIES_GROUP,
        FilterType.ALLERGEN -> {
            if (groupKey != type) return this
            copy(options = updateFilterItems(filterId, title).toImmutableList())
        }

        FilterType.EXCLUDE_PRODUCTS_GROUP,
        FilterType.PRODUCTS_GROUP -> {
            if (groupKey != type) return this
            // An option that is present is removed outright. An absent option is appended as
            // selected.
            copy(options = addFilterToGroup(filterId, title).toImmutableList())
        }

        FilterType.TAGS_GROUP -> {
            // This group reacts to a toggle from any supported group type, not only its own.
            if (FilterType.isSupported(groupKey).not()) return this
            copy(options = removeFilterFromGroup(filterId, title).toImmutableList())
        }

        FilterType.POPULAR_GROUP,
        FilterType.KITCHEN_GROUP,
        FilterType.TYPE_MEAL,
        FilterType.TYPE_DISH,
        FilterType.HOLIDAY -> {
            if (FilterType.isSupported(groupKey).not()) return this
            // Another tag group's toggle only reaches this group when it holds the same option.
            if (groupKey != type && options.none { it.id == filterId }) return this
            copy(options = updateFilterItems(filterId, title).toImmutableList())
        }

        // There is no groupKey check here, so any toggle whose id matches an option flips it in
        // these groups.
        FilterType.MATERIAL_TYPE,
        FilterType.UNKNOWN -> copy(options = updateFilterItems(filterId, title).toImmutableList())
    }
}

private fun FilterGroup.addFilterToGroup(filterId: String, title: String): List<FilterOption> {
    return if (options.any { it.id == filterId }) {
        options.filter { it.id != filterId }
    } else {
        options.toMutableList().apply { add(FilterOption(filterId, title, true)) }
    }
}

/**
 * This has the same outcome as addFilterToGroup: a present id is removed, and an absent one is
 * appended at the end as selected.
 */
private fun FilterGroup.removeFilterFromGroup(filterId: String, title: String): List<FilterOption> {
    return if (options.any { it.id == filterId }) {
        options.filter { it.id != filterId }
    } else {
        options.plus(FilterOption(filterId, title, true))
    }
}

private fun FilterGroup.updateFilterItems(filterId: String, title: String): List<FilterOption> {
    // An option flips when its id matches and the title is either blank or equal ignoring case. If
    // isMultiSelect is false, a selected target meets both conditions and flips only once, so it
    // ends off.
    return options.map { option ->
        val updatedOption = (option.id == filterId) && (title.isBlank() || option.title.equals(title, ignoreCase = true))
        // In single-choice groups every selected option is flipped as well
        val resetOption = !isMultiSelect && option.selected
        if (updatedOption || resetOption) {
            option.copy(selected = !option.selected)
        } else {
            option
        }
    }
}
