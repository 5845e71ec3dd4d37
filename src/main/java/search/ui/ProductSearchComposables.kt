/*
 * Shows a bottom-sheet product picker for one filter group. It borrows the filters store owned by
 * the all-filters screen's back stack entry and finds the group whose type id matches the
 * navigation argument. It then builds a picker store from that group's title and options, and
 * sends every picker event to handleEvent together with both stores, the group and the analytics
 * tracker. If either the all-filters entry or the group cannot be found, the sheet closes itself
 * instead of drawing.
 */
package search.ui

import app.analytics2.SearchTracker as SearchAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import app.core3.TrackScreen
import search.filters.SearchFiltersStore
import app.listpicker.ListPickerView as ListPickerScreen
import app.navigation2.ArgName
import app.navigation2.NavDispatcher
import app.navigation2.Route
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import ru.x5.feature_product_list_picker.ProductStore
import app.screens.Screen
import app.search.FilterType

/**
 * Contenido del bottom sheet de búsqueda para un grupo de filtros
 */
internal val searchAsyncSelectorContent: @Composable (NavBackStackEntry) -> Unit = content@{ navBackStackEntry ->
    // El store de filtros pertenece a la pantalla de todos los filtros
    val allFiltersEntryBackStack = NavDispatcher.currentBackStackList?.get()
        ?.firstOrNull { it.destination.route == Route.SearchAllFilters.path }
    // LaunchedEffect(Unit) pops the sheet once after composition rather than on every
    // recomposition, and the early return stops anything below from needing the missing store.
    if (allFiltersEntryBackStack == null) {
        LaunchedEffect(Unit) { NavDispatcher.popBackStack() }
        return@content
    }
    val filterGroup = navBackStackEntry.arguments
        ?.getString(ArgName.FILTER_GROUP.key)

    // Using the all-filters entry as the owner makes Koin return that screen's store instance, so
    // toggles made here show up there.
    val filtersStore: SearchFiltersStore = koinViewModel(viewModelStoreOwner = allFiltersEntryBackStack)
    val searchAnalytics: SearchAnalytics = koinInject()
    // collectAsState makes this recompose on every store change; if the matching group later
    // disappears, the check below closes the sheet.
    val group = filtersStore.state.stateFlow.collectAsState().value
        .searchState
        .searchFilterGroups
        .firstOrNull { it.type.id == filterGroup }
    if (group == null) {
        LaunchedEffect(Unit) { NavDispatcher.popBackStack() }
        return@content
    }
    // Only the two product group types are logged as screens; any other type logs nothing.
    when (group.type) {
        FilterType.PRODUCTS_GROUP -> TrackScreen(Screen.SEARCH_PRODUCTS_SCREEN)
        FilterType.EXCLUDE_PRODUCTS_GROUP -> TrackScreen(Screen.SEARCH_EXCLUDE_PRODUCTS_SCREEN)
        else -> Unit
    }
    val searchQueryKey = group.title
    val searchProducts = group.options
    // The named "search" binding receives the group title and options as parameters, so the picker
    // starts from this group's current data.
    val viewModel: ProductStore = koinViewModel(
        qualifier = named("search"),
        parameters = { parametersOf(searchQueryKey, searchProducts) },
    )
    val uiState = viewModel.state.collectAsState().value
    // The event lambda captures the group found in this composition. The last two callbacks either
    // pop the sheet or jump to the main graph.
    ListPickerScreen(
        uiState,
        { viewEvent -> viewEvent.handleEvent(filtersStore, viewModel, group, searchAnalytics) },
        true,
        "",
        { NavDispatcher.popBackStack() },
        { NavDispatcher.navigateToMainGraph() },
    )
}
