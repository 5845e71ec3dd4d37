/*
 * Builds the filter groups to display from the current selections. Each group that is not a tags
 * group is copied with only its selected options and is dropped if none are selected. The ids of
 * options selected in selectable groups are collected. The first tags group then becomes a
 * POPULAR_GROUP that holds its selected tags whose ids were not collected.
 */
package app.search

import kotlinx.collections.immutable.toImmutableList

internal fun SearchState.buildDisplayGroups(): List<FilterGroup> {
    val result = mutableListOf<FilterGroup>()
    val groupIds = mutableListOf<String>()
    searchFilterGroups.forEach { group ->
        if (group.type != FilterType.TAGS_GROUP) {
            val options = group.options.filter { it.selected }
            if (FilterType.isSelectable(group.type)) {
                groupIds += options.map { it.id }
            }
            if (options.isNotEmpty()) {
                result += group.copy(options = options.toImmutableList())
            }
        }
    }

    // Only the first TAGS_GROUP is used, and any later ones are ignored.
    val popularItems =
        searchFilterGroups
            .firstOrNull { it.type == FilterType.TAGS_GROUP }

    // Selected tags not already covered by another group are shown as a popular group
    if (popularItems != null) {
        val selectedPopularItems = popularItems.options.filter {
            // A tag whose id is already selected in a selectable group is left out, so it appears
            // only once.
            it.selected && it.id !in groupIds
        }
        if (selectedPopularItems.isNotEmpty()) {
            result += popularItems.copy(
                type = FilterType.POPULAR_GROUP,
                options = selectedPopularItems.toImmutableList()
            )
        }
    }
    return result
}
