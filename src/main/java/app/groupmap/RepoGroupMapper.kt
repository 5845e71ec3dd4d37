package app.groupmap

import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import app.core3.capitalizeFirst
import content.models.RepoGroup
import java.util.ArrayList
import kotlinx.collections.immutable.toImmutableList

object RepoGroupMapper {

    fun toRepoGroup(repoGroupList: List<FilterGroup>, group: RepoGroup.Breadcrumb): FilterGroup =
        buildGroup(repoGroupList, group)

    fun toSelectionModel(repoGroupList: List<FilterGroup>): (RepoGroup.Breadcrumb) -> FilterGroup =
        { group -> toRepoGroup(repoGroupList, group) }

    private fun buildGroup(repoGroupList: List<FilterGroup>, group: RepoGroup.Breadcrumb): FilterGroup {
        val groupType = FilterType.fromKey(group.type)
        // Keeps existing groups of the same type, and also every selectable group when the new
        // type is selectable, so selection can carry across selectable types.
        val typeSet = repoGroupList.filter { existingGroup ->
            existingGroup.type == groupType || (FilterType.isSelectable(existingGroup.type) && FilterType.isSelectable(groupType))
        }

        // A null sortOrder becomes Int.MAX_VALUE, above any order that is given.
        return FilterGroup(
            title = group.title.capitalizeFirst(),
            type = groupType,
            viewType = toGroupViewType(group),
            actionText = group.buttonText,
            sortOrder = group.sortOrder ?: Int.MAX_VALUE,
            isMultiSelect = group.isMultiSelect,
            subtitle = group.subtitle,
            items = buildItems(group, typeSet).toImmutableList()
        )
    }

    private fun buildItems(group: RepoGroup.Breadcrumb, repoGroupList: List<FilterGroup>): List<FilterOption> {
        // Product groups ignore group.items and take every item of the matched groups as is,
        // keeping their labels and selection.
        return if (group.type == FilterType.PRODUCTS_GROUP.value || group.type == FilterType.EXCLUDE_PRODUCTS_GROUP.value) {
            val itemsList = ArrayList<FilterOption>()
            repoGroupList.forEach { itemsList.addAll(it.items) }
            itemsList
        } else {
            group.items.map { item ->
                val key = item.key

                val selectedItems = mutableListOf<FilterOption>()
                repoGroupList.forEach { innerGroup -> selectedItems.addAll(innerGroup.items) }

                // Selection comes from the first item with the same key among the matched groups.
                // A key missing there starts unselected.
                val selected = selectedItems.firstOrNull { it.key == key }?.selected ?: false

                FilterOption(key, item.label.capitalizeFirst(), selected)
            }
        }
    }

    /**
     * Order matters. The time and cost types are always a slider, whatever viewType says. The
     * kitchen "select" case must come before the general "select" case.
     */
    private fun toGroupViewType(group: RepoGroup.Breadcrumb): FilterGroup.DisplayType {
        return when {
            (FilterType.TOTAL_COOKING_TIME.matches(group.type) || FilterType.COST_PER_SERVING.matches(group.type)) -> {
                FilterGroup.DisplayType.SLIDER
            }
            group.viewType == "bubble" -> {
                FilterGroup.DisplayType.BUBBLE
            }
            group.viewType == "select" && FilterType.KITCHEN_GROUP.matches(group.type) -> {
                FilterGroup.DisplayType.BUBBLE_ASYNC_SELECT
            }
            group.viewType == "select" -> {
                FilterGroup.DisplayType.SELECT
            }
            group.viewType == "async_select" -> {
                FilterGroup.DisplayType.ASYNC_SELECT
            }
            else -> {
                // Any other viewType value ends up here.
                FilterGroup.DisplayType.UNKNOWN
            }
        }
    }
}
