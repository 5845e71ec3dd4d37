/*
 * Routes list picker events from the tags screen. A selected item is mapped to a filter option,
 * logged, toggled in the shared filters store under the current group, and the screen is popped.
 * Query changes and Empty events go to the tags view model.
 */
package search.tags

import app.analytics2.SearchTracker as SearchAnalytics
import app.listpicker.ListPickerEvent
import app.navigation2.NavDispatcher
import app.screens.Screen
import app.search.FilterGroup
import app.search.FilterOptionMapper
import search.filters.SearchFiltersStore

fun ListPickerEvent.handleTagsEvent(
    filtersStore: SearchFiltersStore,
    viewModel: TagsViewModel,
    group: FilterGroup,
    searchAnalytics: SearchAnalytics,
) {
    when (this) {
        is ListPickerEvent.ItemSelected -> {
            val option = FilterOptionMapper.map(item)
            searchAnalytics.trackFilter(
                option.title,
                group.title,
                Screen.SEARCH_TAGS_SCREEN.viewName
            )
            filtersStore.toggleFilter(option.id, option.title, group.type)
            // Popping right after the toggle means each visit to the selector picks a single
            // option.
            NavDispatcher.popBackStack()
        }

        is ListPickerEvent.QueryChanged -> viewModel.onQueryChanged(query)
        is ListPickerEvent.Empty -> viewModel.loadNextPage()
    }
}
