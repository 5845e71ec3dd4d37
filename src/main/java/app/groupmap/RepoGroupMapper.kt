/*
 * Converts a server-side SearchFilterGroup into a FilterGroup and carries selection state over
 * from the groups the repository already holds. buildGroup resolves the type, picks the related
 * repo groups and hands them to buildItems, while toGroupViewType chooses the display type from
 * the key and the groupType string. toSelectionModel wraps toRepoGroup in a function that captures
 * the repo list, so a list of server groups can be mapped in one call.
 */
package app.groupmap

import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.core3.capitalizeFirst
import content.models.SearchFilterGroupList.SearchFilterGroup
import java.util.ArrayList
import kotlinx.collections.immutable.toImmutableList

object RepoGroupMapper {

    fun toRepoGroup(repoGroupList: List<FilterGroup>, group: SearchFilterGroup): FilterGroup =
        buildGroup(repoGroupList, group)

    /**
     * Every call of the returned function uses the repoGroupList given here.
     */
    fun toSelectionModel(repoGroupList: List<FilterGroup>): (SearchFilterGroup) -> FilterGroup =
        { group -> toRepoGroup(repoGroupList, group) }

    private fun buildGroup(repoGroupList: List<FilterGroup>, group: SearchFilterGroup): FilterGroup {
        val groupType = FilterType.fromKey(group.groupKey)
        // When the incoming type is selectable, every selectable repo group matches, not only
        // groups of the same type, so a selection held under another selectable type still marks
        // the option as selected.
        val typeSet = repoGroupList.filter { existingGroup ->
            existingGroup.type == groupType || (FilterType.isSelectable(existingGroup.type) && FilterType.isSelectable(groupType))
        }

        // A null maxItems becomes Int.MAX_VALUE, so the group has no limit.
        return FilterGroup(
            title = group.groupTitle.capitalizeFirst(),
            type = groupType,
            displayType = toGroupViewType(group),
            actionText = group.buttonName,
            limit = group.maxItems ?: Int.MAX_VALUE,
            isMultiSelect = group.isMulti,
            subtitle = group.placeholder,
            options = buildItems(group, typeSet).toImmutableList()
        )
    }

    private fun buildItems(group: SearchFilterGroup, repoGroupList: List<FilterGroup>): List<FilterOption> {
        // Product groups ignore group.options and take every item of the matched groups as is,
        // keeping their labels and selection.
        return if (FilterType.PRODUCTS_GROUP.matches(group.groupKey) || FilterType.EXCLUDE_PRODUCTS_GROUP.matches(group.groupKey)) {
            // Options are added group by group without de-duplication, so an id present in two
            // matched groups appears twice.
            val itemsList = ArrayList<FilterOption>()
            repoGroupList.forEach { itemsList.addAll(it.options) }
            itemsList
        } else {
            // Each server option keeps its id and capitalized title; its selected flag is taken
            // from the first matched repo option with the same id, and an option with no match is
            // unselected.
            group.options.map { item ->
                val key = item.id

                // The list is rebuilt for every option, so the work grows with the number of
                // server options times the number of repo options.
                val selectedItems = mutableListOf<FilterOption>()
                repoGroupList.forEach { innerGroup -> selectedItems.addAll(innerGroup.options) }

                val selected = selectedItems.firstOrNull { it.id == key }?.selected ?: false

                FilterOption(key, item.title.capitalizeFirst(), selected)
            }
        }
    }

    /**
     * Order matters. The time and cost types are always a slider, whatever groupType says. The
     * kitchen "select" case must come before the general "select" case.
     */
    private fun toGroupViewType(group: SearchFilterGroup): FilterGroup.DisplayType {
        return when {
            (FilterType.TOTAL_COOKING_TIME.matches(group.groupKey) || FilterType.COST_PER_SERVING.matches(group.groupKey)) -> {
                FilterGroup.DisplayType.SLIDER
            }
            // These checks compare exact, case-sensitive strings.
            group.groupType == "bubble" -> {
                FilterGroup.DisplayType.BUBBLE
            }
            group.groupType == "select" && FilterType.KITCHEN_GROUP.matches(group.groupKey) -> {
                FilterGroup.DisplayType.BUBBLE_ASYNC_SELECT
            }
            group.groupType == "select" -> {
                FilterGroup.DisplayType.SELECT
            }
            group.groupType == "async_select" -> {
                FilterGroup.DisplayType.ASYNC_SELECT
            }
            else -> {
                // Any other groupType value ends up here.
                FilterGroup.DisplayType.UNKNOWN
            }
        }
    }
}
