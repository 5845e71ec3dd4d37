package app.search

import app.article.ContentBlock
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A group of search filters. options are the loaded options; filterValues are values (from a link
 * or a tag) whose options are still to be loaded by UpdateSearchStateUseCase; limit is the most
 * options the group takes (the server's max_items).
 */
data class FilterGroup(
    val title: String,
    val type: FilterType,
    val displayType: DisplayType,
    val actionText: String? = null,
    val limit: Int = Int.MAX_VALUE,
    val isMultiSelect: Boolean = true,
    val subtitle: String? = null,
    val options: ImmutableList<FilterOption> = persistentListOf(),
    val filterValues: ImmutableList<FilterValue> = persistentListOf()
) {

    enum class DisplayType { BUBBLE, SELECT, BUBBLE_ASYNC_SELECT, ASYNC_SELECT, ASYNC_TAGS, SLIDER, UNKNOWN }

    companion object {
        const val defaultKey = ""

        /** A group holding one tag (by id or by name) still to be loaded. */
        @JvmStatic
        @JvmOverloads
        fun fromTag(
            tag: ContentBlock,
            type: FilterType = FilterType.TAGS_GROUP,
            title: String = defaultKey
        ): FilterGroup = FilterGroup(
            title = title,
            type = type,
            displayType = DisplayType.UNKNOWN,
            filterValues = persistentListOf(FilterValue.fromBlock(tag))
        )
    }
}

/**
 * The options shown as chips: a select group (whose full list opens on "and more") shows only its
 * last count options, other groups all of them.
 */
fun FilterGroup.selectLastItems(count: Int): List<FilterOption> =
    if (displayType == FilterGroup.DisplayType.SELECT || displayType == FilterGroup.DisplayType.BUBBLE_ASYNC_SELECT) {
        options.takeLast(count)
    } else {
        options
    }
