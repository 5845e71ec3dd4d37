package search.filters.ui

import analytics.AnalyticsScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import di.parametersOf
import search.filters.SearchFilterEvent
import filters.SearchFiltersEventHandler
import search.filters.SearchFiltersStore
import app.materials4.MaterialType
import app.core3.TrackScreen
import navhost.bottomSheet
import navigation.NavigationHolder
import app.screens.Screen
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import resources.Strings
import search.result.mvi.SearchResultsStore
import screen.SearchFiltersScreenContent

fun NavGraphBuilder.eventLambda() {
    // With no search entry in the back stack, the sheet returns early and renders nothing.
    bottomSheet(Screen.SearchAllFilters.route) { bsEntry ->
        // The filters sheet works on the results store of the latest search entry in the back stack.
        val searchEntry = NavigationHolder.backStack?.get()
            ?.lastOrNull { it.destination.route == Screen.Search.route }
            ?: return@bottomSheet

        // Scoped to the search entry, so this is the same store instance the search screen uses,
        // not a new one tied to the sheet.
        val searchResultsStore: SearchResultsStore = koinViewModel(viewModelStoreOwner = searchEntry)

        // Scoped to the sheet's own entry and built around the shared results store.
        val searchFiltersStore: SearchFiltersStore = koinViewModel(
            parameters = { parametersOf(searchResultsStore) }
        )

        val eventHandler: SearchFiltersEventHandler = koinInject()

        val processEvent: (SearchFilterEvent) -> Unit = { event ->
            eventHandler.handleEvent(searchFiltersStore, event)
        }

        TrackScreen(AnalyticsScreen.SEARCH_FILTERS, fromBottomSheet = false)

        val filters = rememberSearchFilters()
        val titleFilter = stringResource(Strings.allFiltersTitle)

        // Starts once per sheet composition; collection is cancelled when the sheet leaves
        // composition.
        LaunchedEffect(Unit) {
            subscribeEntryChanges(
                NavigationHolder.entries,
                bsEntry.id,
                filters,
                titleFilter,
                processEvent
            )
        }

        SearchFiltersScreenContent(searchFiltersStore, processEvent)
    }
}

@Composable
private fun rememberSearchFilters(): Map<MaterialType, String> {
    return mapOf(
        MaterialType.AllFilter to stringResource(MaterialType.AllFilter.titleStringRes),
        MaterialType.ArticlesFilter to stringResource(MaterialType.ArticlesFilter.titleStringRes),
        MaterialType.RecipesFilter to stringResource(MaterialType.RecipesFilter.titleStringRes),
        MaterialType.NewsFilter to stringResource(MaterialType.NewsFilter.titleStringRes),
        MaterialType.ProductsFilter to stringResource(MaterialType.ProductsFilter.titleStringRes)
    )
}
