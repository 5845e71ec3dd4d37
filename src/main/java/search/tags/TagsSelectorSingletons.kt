/*
 * Builds the tags selector composable. It finds the all-filters back stack entry to reach its
 * SearchFiltersStore, then looks up the filter group named by the route argument in that store's
 * state, and pops the screen if either lookup fails. A TagsViewModel scoped to the current owner
 * is obtained with Koin parameters built from the group's options. ListPickerView events are sent
 * to handleTagsEvent together with the store, view model, group and analytics.
 */
package search.tags

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreenContent
import app.listpicker.ListPickerEvent
import app.listpicker.ListPickerView
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route.SearchAllFilters
import app.screens.Screen
import app.search.FilterType
import app.analytics2.SearchTracker as SearchAnalytics
import search.filters.SearchFiltersStore
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

internal object TagsSelectorSingletons {
    @Composable
    private fun tagsScreenContent(navBackStackEntry: NavBackStackEntry) {
        // The filters store lives on the "all filters" entry; without it the screen is left.
        val rootEntry = NavDispatcher.currentBackStackList?.get()?.find { entry ->
            entry.destination.route == SearchAllFilters.path
        } ?: run {
            // The pop runs inside LaunchedEffect so navigation happens outside composition, and
            // return leaves this screen empty until the pop takes effect.
            LaunchedEffect(Unit) {
                NavDispatcher.popBackStack()
            }
            return
        }
        val groupKey = navBackStackEntry.arguments
            ?.getString(ArgName.FILTER_GROUP.key)
        // Scoping to rootEntry shares the store with anything else scoped to that entry, so
        // toggles made here outlive this screen.
        val storeViewModel: SearchFiltersStore = koinViewModel(
            viewModelStoreOwner = rootEntry
        )
        val analytics: SearchAnalytics = koinInject()
        val currentState by storeViewModel.state.stateFlow.collectAsState()
        // groupKey is null when the route carries no filter group argument; if no group type id
        // equals it, the screen is popped.
        val group = currentState.searchState.searchFilterGroups.firstOrNull { group ->
            group.type.id == groupKey
        } ?: run {
            LaunchedEffect(Unit) {
                NavDispatcher.popBackStack()
            }
            return
        }
        if (group.type == FilterType.TAGS_GROUP) TrackScreenContent(Screen.SEARCH_TAGS_SCREEN)
        // The parameter lambda is rebuilt only when group changes, and koinViewModel only needs it
        // when it first creates the view model for this owner.
        val tagsVmParameters = remember(group) {
            {
                parametersOf(group.options)
            }
        }
        val viewModelOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val tagsVm: TagsViewModel = koinViewModel(
            viewModelStoreOwner = viewModelOwner,
            parameters = tagsVmParameters
        )
        val state by tagsVm.stateStore.stateFlow.collectAsState()
        // Keyed on store, view model, group and analytics so the handler never keeps an outdated
        // group or store.
        val onEvent: (ListPickerEvent) -> Unit = remember(
            storeViewModel,
            tagsVm,
            group,
            analytics
        ) {
            { event ->
                event.handleTagsEvent(
                    filtersStore = storeViewModel,
                    viewModel = tagsVm,
                    group = group,
                    searchAnalytics = analytics
                )
            }
        }
        val onBack = remember {
            { NavDispatcher.popBackStack() }
        }
        val onClose = remember {
            { NavDispatcher.navigateToMainGraph() }
        }
        ListPickerView(
            state = state,
            viewEvent = onEvent,
            title = "",
            onBackClick = onBack,
            onMain = onClose
        )
    }

    /**
     * Exposed as a lambda so registerTagsDestination can pass it directly as the destination
     * content.
     */
    val tagsScreen: @Composable (NavBackStackEntry) -> Unit = { tagsScreenContent(it) }
}
