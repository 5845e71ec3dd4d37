/*
 * Shows the selector screen for one filter group of the search filters and handles its clicks. The
 * group is found by the screen's navigation argument in the state of a SearchFiltersStore that
 * belongs to the all-filters back stack entry. If that entry or the group is missing, the screen
 * pops itself. Picking an option sends a toggle event through the handler, reports it, then pops
 * the screen, and closing only pops.
 */
package app.search.selector

import app.analytics2.SearchTracker
import app.core3.TrackScreenContent
import app.filter.ui.filterGroupScreen
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.screens.Screen
import app.search.FilterGroup
import app.search.FilterOption
import app.search.FilterType
import search.filters.SearchFilterEventHandler as SearchFiltersHandler
import search.filters.SearchFiltersStore
import search.filters.SearchFilterEvent
import search.filters.SearchFiltersState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

object SearchSelectorComposables {

  /**
   * Held as one lambda instance, which the route registration passes to the navigation graph as
   * the screen content.
   */
  private val composableLambda: @Composable (NavBackStackEntry) -> Unit = { bsEntry -> showSelectorScreen(bsEntry) }

  @Composable
  fun showSelectorScreen(bsEntry: NavBackStackEntry) {
    composeSelectorScreen(bsEntry)
  }

  fun onItemClick(dispatch: (SearchFilterEvent) -> Unit, tracker: SearchTracker, item: FilterOption, group: FilterGroup) {
    handleItemSelected(dispatch, group, tracker, item)
  }

  fun onCloseClick() {
    dismissSheet()
  }

  fun onEvent(handler: SearchFiltersHandler, store: SearchFiltersStore, event: SearchFilterEvent) {
    dispatchEvent(handler, store, event)
  }

  fun getComposableLambda(): @Composable (NavBackStackEntry) -> Unit = composableLambda

  @Composable
  private fun composeSelectorScreen(bsEntry: NavBackStackEntry) {
    // The filters store lives in the back stack entry of the search filters screen.
    val navEntry = NavDispatcher.currentBackStackList?.get()?.firstOrNull { it.destination.route == Route.SearchAllFilters.path }
    // Without the all-filters entry there is no store to read. The pop runs inside an effect so it
    // does not happen during composition.
    if (navEntry == null) {
      LaunchedEffect(Unit) { NavDispatcher.popBackStack() }
      return
    }
    // Read as a string and compared below with each group's type id to choose the group to show.
    val arg = bsEntry.arguments?.getString(ArgName.FILTER_GROUP.key)
    // Resolving the view model with the all-filters entry as owner shares that screen's store
    // instead of creating a new one for this entry.
    val storeVM: SearchFiltersStore = koinViewModel(viewModelStoreOwner = navEntry!!)
    // collectAsState recomposes this screen whenever the store state changes, so the group shown
    // follows toggles.
    val stateResult = storeVM.state.stateFlow.collectAsState().value
    val group = stateResult.searchState.searchFilterGroups.firstOrNull { it.type.id == arg }
    if (group == null) {
      LaunchedEffect(Unit) { NavDispatcher.popBackStack() }
      return
    }
    val tracker: SearchTracker = koinInject()
    // Only the kitchen group reports a screen view, under the same screen name that selection
    // tracking sends for kitchen options.
    if (group?.type == FilterType.KITCHEN_GROUP) {
      TrackScreenContent(Screen.SEARCH_KITCHEN_BOTTOM_SHEET)
    }
    val handler: SearchFiltersHandler = koinInject()
    // The remember keys rebuild these callbacks only when the handler, store, group or tracker
    // change, so the screen gets the same lambdas across recompositions.
    val onSelect: (SearchFilterEvent) -> Unit = remember(handler, storeVM) { { event -> onEvent(handler, storeVM, event) } }
    val actionDispatcher: (FilterOption) -> Unit = remember(onSelect, group!!, tracker) { { item -> onItemClick(onSelect, tracker, item, group) } }
    // The close callback takes no inputs, so it is built only once.
    val closeValue = remember { { onCloseClick() } }
    filterGroupScreen(group, actionDispatcher, closeValue)
  }

  private fun dispatchEvent(handler: SearchFiltersHandler, store: SearchFiltersStore, event: SearchFilterEvent) {
    handler.handle(store, event)
  }

  private fun handleItemSelected(dispatch: (SearchFilterEvent) -> Unit, group: FilterGroup, tracker: SearchTracker, item: FilterOption) {
    // The event carries the option id, title and group, and this screen always passes false as the
    // last flag.
    dispatch.invoke(SearchFilterEvent.ToggleFilter(item.id, item.title, group, false))
    SearchSelectorNavigation.trackFilterSelection(item, tracker, group)
    // Every option pick closes the selector right after the event and the tracking call.
    NavDispatcher.popBackStack()
  }

  private fun dismissSheet() {
    NavDispatcher.popBackStack()
  }
}
