/*
 * Shows the full-screen search filters view built from the store's current state, which is
 * collected as Compose state so every new emission recomposes it. The body is the error content, a
 * loader or the filter groups, and user actions are passed back through viewEvent. Once
 * state.isSuccess becomes true, openScreen is called on an injected OpenScreenTracker.
 */
package app.filter

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import app.components.actionStateContent
import app.navigation2.NavDispatcher as MainNavigator
import app.analytics2.OpenScreenTracker
import app.analytics2.openScreen
import ru.x5.food.R
import app.screens.Screen
import app.food2.AppBar
import kotlinx.collections.immutable.toImmutableList
import loader.LoaderBody as SearchFiltersLoadingState
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import search.filters.SearchFilterEvent
import search.filters.SearchFiltersStore
import ui2.AppTheme

/**
 * The Scaffold content lambda never reads its padding parameter, so the lint warning about it is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SearchFiltersView(
    searchFiltersStore: SearchFiltersStore,
    viewEvent: (SearchFilterEvent) -> Unit,
) {
    val state = searchFiltersStore.state.stateFlow.collectAsState().value
    val navigation: OpenScreenTracker = koinInject()
    // Re-runs whenever the success flag changes and navigates only once it is set.
    LaunchedEffect(state.isSuccess) {
        if (state.isSuccess) {
            navigation.openScreen(Screen.SEARCH_FILTERS)
        }
    }
    // The back arrow sends Back, and the reset button in the app bar actions gets the same
    // viewEvent callback.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppBar(
                title = stringResource(R.string.search_all_filters_title),
                onBack = { viewEvent(SearchFilterEvent.Back) },
                backIconColorFilter = ColorFilter.tint(AppTheme.colors.textFilter),
                actions = { SearchFiltersResetButton(viewEvent) },
            )
        },
        backgroundColor = AppTheme.colors.background,
    ) {
        // Error is checked before loading, so if both are set the error content wins; the filter
        // groups show only when neither is set.
        if (state.error != null) {
            // Main goes to the navigator directly, while reload sends Load back to the store.
            state.error?.actionStateContent(
                onMain = MainNavigator::navigateToMain,
                onReload = { viewEvent(SearchFilterEvent.Load) }
            )
        } else if (state.loading) {
            SearchFiltersLoadingState()
        } else {
            // Converting to an immutable list gives SearchFilterGroups a parameter that Compose
            // can treat as stable.
            SearchFilterGroups(
                searchFilterGroups = state.searchState.searchFilterGroups.toImmutableList(),
                materialTypeFilter = state.searchState.materialTypeFilter,
                viewEvent = viewEvent
            )
        }
    }
}
