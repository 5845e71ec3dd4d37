/*
 * Shows the options of one search filter group in a bottom sheet and applies the user's picks to
 * the shared filters store. The content lambda first finds the all-filters screen's back stack
 * entry and obtains the store scoped to it. It then reads the group id from its own navigation
 * argument and looks that group up in the store's state, popping itself when either lookup fails.
 * Each tap becomes a ToggleFilter event, which is handed to the injected event handler together
 * with the store and then reported through trackFilter.
 */
package ui.searchfilters

import app.analytics2.SearchTracker as SearchAnalytics
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import app.screens.Screen
import app.search.ui.SearchSelectSelectorView as FilterSelectorView
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import search.filters.SearchFilterEvent
import search.filters.SearchFilterEventHandler as SearchFiltersEventHandler
import search.filters.SearchFiltersStore as SearchFiltersViewModel
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import app.core3.TrackScreenContent as TrackScreenView

internal object SearchSelectSelectorBottomSheet {
    private val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = content@{ bsEntry ->
        // The filters view model is scoped to the search filters screen's back stack entry.
        val parentEntry = NavDispatcher.currentBackStackList?.get()
            ?.firstOrNull { it.destination.route == Route.SearchAllFilters.path }
        // Without the all-filters entry there is no store to share, so the sheet closes instead of
        // rendering; LaunchedEffect(Unit) runs the pop once per composition entry rather than on
        // every recomposition.
        if (parentEntry == null) {
            LaunchedEffect(Unit) { NavDispatcher.popBackStack() }
            return@content
        }
        val filterGroupKey = bsEntry.arguments?.getString(ArgName.FILTER_GROUP.key)
        // Using the parent entry as the store owner gives this sheet the same store instance as
        // the all-filters screen, so toggles made here show up there.
        val viewModel: SearchFiltersViewModel = koinViewModel(viewModelStoreOwner = parentEntry!!)
        val state by viewModel.state.stateFlow.collectAsState()
        // The string argument is matched against type.id, so a missing or unknown argument yields
        // null.
        val filterGroup = state.searchState.searchFilterGroups.firstOrNull { it.type.id == filterGroupKey }
        // This also closes the sheet if a later state no longer contains the group.
        if (filterGroup == null) {
            LaunchedEffect(Unit) { NavDispatcher.popBackStack() }
            return@content
        }
        val analytics: SearchAnalytics = koinInject()
        // Screen views are recorded only for allergen and kitchen groups.
        when (filterGroup?.type) {
            FilterType.ALLERGEN -> TrackScreenView(Screen.SEARCH_EXCLUDE_ALLERGEN_BOTTOM_SHEET)
            FilterType.KITCHEN_GROUP -> TrackScreenView(Screen.SEARCH_KITCHEN_BOTTOM_SHEET)
            else -> Unit
        }
        val eventHandler: SearchFiltersEventHandler = koinInject()
        val onEvent: (SearchFilterEvent) -> Unit = { event -> eventHandler.handle(viewModel, event) }
        // The toggle is dispatched first, and the same tapped option is then passed to
        // trackFilter.
        val onFilterSelected: (FilterOption, FilterGroup) -> Unit = { tag, searchfilterGroup ->
            onEvent(SearchFilterEvent.ToggleFilter(tag.id, tag.title, searchfilterGroup, false))
            trackFilter(tag, analytics, searchfilterGroup)
        }
        FilterSelectorView(
            filterGroup = filterGroup!!,
            onSelectionChanged = onFilterSelected,
        )
    }

    /**
     * Each call returns the same lambda instance.
     */
    fun create(): @Composable ColumnScope.(NavBackStackEntry) -> Unit = content
}
