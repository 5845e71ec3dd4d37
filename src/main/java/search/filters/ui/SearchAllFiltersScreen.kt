/*
 * Adds the all-filters bottom sheet to a navigation graph. When shown, it finds the latest search
 * results entry in the back stack and takes that entry's SearchResultsStore. It then hands that
 * store to Koin to build the SearchFiltersStore, so filters act on the results the search screen
 * shows. Content events go through an injected handler together with the filters store. A launched
 * effect watches this sheet's own entry for a material type passed through saved state. With no
 * search results entry in the stack, the sheet renders nothing.
 */
package search.filters.ui

import app.screens.Screen as AnalyticsScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import org.koin.core.parameter.parametersOf
import search.filters.SearchFilterEvent
import search.filters.SearchFilterEventHandler as SearchFiltersEventHandler
import search.filters.SearchFiltersStore
import app.materials4.MaterialTypeFilterRadioButton
import app.core3.TrackScreen
import com.google.accompanist.navigation.material.bottomSheet
import app.navigation2.NavDispatcher as NavigationHolder
import app.navigation2.Route
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import ru.x5.food.R
import search.result.mvi.SearchResultsStore
import app.filter.SearchFiltersView as SearchFiltersScreenContent

/**
 * Exposes the type's labelRes string resource id as its title.
 */
private val MaterialTypeFilterRadioButton.titleStringRes: Int get() = labelRes

@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.searchFiltersScreen() {
    // bsEntry is the sheet's own back stack entry, and its id later picks this sheet out of the
    // entry stream.
    bottomSheet(Route.SearchAllFilters.path) { bsEntry ->
        // The filters sheet works on the results store of the latest search entry in the back stack.
        val searchEntry = NavigationHolder.currentBackStackList?.get()
            ?.lastOrNull { it.destination.route == Route.SearchResults.path }
            ?: return@bottomSheet

        // Scoping to searchEntry returns the instance the results screen owns, not a new store
        // tied to the sheet.
        val searchResultsStore: SearchResultsStore = koinViewModel(viewModelStoreOwner = searchEntry)

        // With no owner given, this store is scoped to the sheet's entry. parametersOf passes the
        // results store into its Koin definition.
        val searchFiltersStore: SearchFiltersStore = koinViewModel(
            parameters = { parametersOf(searchResultsStore) }
        )

        val eventHandler: SearchFiltersEventHandler = koinInject()

        // Binds the filters store once, so the content and the subscription pass only the event.
        val processEvent: (SearchFilterEvent) -> Unit = { event ->
            eventHandler.handle(searchFiltersStore, event)
        }

        TrackScreen(AnalyticsScreen.SEARCH_FILTERS)

        val filters = rememberSearchFilters()
        val titleFilter = stringResource(R.string.search_all_filters_title)

        // Keyed on Unit, the effect starts once while the sheet is composed and is cancelled when
        // it leaves. It keeps the filters and title captured at launch, even if they later change.
        LaunchedEffect(Unit) {
            subscribeEntryChanges(
                NavigationHolder.entryStream,
                bsEntry.id,
                filters,
                titleFilter,
                processEvent
            )
        }

        SearchFiltersScreenContent(searchFiltersStore, processEvent)
    }
}

/**
 * Maps each of the five material types to its localized title. The map is rebuilt on every call,
 * since nothing is remembered.
 */
@Composable
private fun rememberSearchFilters(): Map<MaterialTypeFilterRadioButton, String> {
    return mapOf(
        MaterialTypeFilterRadioButton.AllFilter to stringResource(MaterialTypeFilterRadioButton.AllFilter.titleStringRes),
        MaterialTypeFilterRadioButton.ArticlesFilter to stringResource(MaterialTypeFilterRadioButton.ArticlesFilter.titleStringRes),
        MaterialTypeFilterRadioButton.RecipesFilter to stringResource(MaterialTypeFilterRadioButton.RecipesFilter.titleStringRes),
        MaterialTypeFilterRadioButton.NewsFilter to stringResource(MaterialTypeFilterRadioButton.NewsFilter.titleStringRes),
        MaterialTypeFilterRadioButton.ProductsFilter to stringResource(MaterialTypeFilterRadioButton.ProductsFilter.titleStringRes)
    )
}
