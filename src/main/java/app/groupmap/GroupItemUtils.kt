/*
 * Merges the checked options of every selectable group into one multi-select tags group and keeps
 * previously selected tags that the new groups no longer list. The small accessors are the steps
 * of the sequence pipeline in mergeTagGroups: selectable groups are flattened into options,
 * unchecked ones dropped, duplicates by id removed, and each survivor rebuilt with a capitalized
 * title. Earlier selections from the repo's TAGS_GROUP are then appended after the new items.
 */
package app.groupmap

import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.core3.capitalizeFirst
import kotlinx.collections.immutable.toImmutableList

object GroupItemUtils {

    fun isSearchable(group: FilterGroup): Boolean = FilterType.isSelectable(group.type)

    fun itemsOf(group: FilterGroup): List<FilterOption> = group.options

    fun keyOf(item: FilterOption): String = item.id

    fun isChecked(item: FilterOption): Boolean = item.selected

    /**
     * Only the title changes; id and selection carry over, so the rebuilt option is still checked.
     */
    fun rebuildItem(item: FilterOption): FilterOption =
        FilterOption(item.id, item.title.capitalizeFirst(), item.selected)

    fun mergeTagGroups(repoGroupList: List<FilterGroup>, newGroupList: List<FilterGroup>): FilterGroup {
        // distinctBy keeps the first option met for each id, so when two selectable groups both
        // hold a checked "x", the copy from the earlier group is the one kept.
        val newItems = newGroupList.asSequence()
            .filter { group -> isSearchable(group) }
            .flatMap { group -> itemsOf(group) }
            .filter { item -> isChecked(item) }
            .distinctBy { item -> keyOf(item) }
            .map { item -> rebuildItem(item) }
            .toList()

        // Previously selected tags that the new groups no longer contain are kept
        val previousTagGroup = repoGroupList.find { it.type == FilterType.TAGS_GROUP }
        // A missing tags group gives an empty list, and the id check against newItems keeps any id
        // from appearing twice in the result.
        val selectedPrev = previousTagGroup?.options
            ?.filter { item -> item.selected }
            ?.filter { prev -> newItems.none { new -> new.id == prev.id } }
            .orEmpty()

        // New items come first, followed by the carried-over earlier selections.
        val mergedItems = (newItems + selectedPrev).toImmutableList()

        return FilterGroup(
            title = "Теги",
            type = FilterType.TAGS_GROUP,
            displayType = FilterGroup.DisplayType.ASYNC_TAGS,
            actionText = "Добавить",
            isMultiSelect = true,
            subtitle = null,
            options = mergedItems
        )
    }
}
