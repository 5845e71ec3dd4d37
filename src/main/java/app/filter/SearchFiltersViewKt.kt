package app.filter

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import app.components.ActionStateBox
import app.main.MainNavigator
import app.navigation.AppNavigation
import app.recipes.ResourceIds
import app.screens.Screen
import app.food2.AppBar
import kotlinx.collections.immutable.toImmutableList
import loader.SearchFiltersLoadingState
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import search.filters.SearchFilterEvent
import search.filters.SearchFiltersStore
import ui2.AppTheme

/**
 * The content lambda below ignores the Scaffold padding, which this suppression allows.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SearchFiltersView(
    searchFiltersStore: SearchFiltersStore,
    viewEvent: (SearchFilterEvent) -> Unit,
) {
    // Reading value here recomposes the whole view on every new store state.
    val state = searchFiltersStore.container.stateFlow.collectAsState().value
    val navigation: AppNavigation = koinInject()
    // Re-runs whenever the success flag changes and navigates only once it is set.
    LaunchedEffect(state.isSuccess) {
        if (state.isSuccess) {
            navigation.navigateToFeature(Screen.SEARCH_FILTERS)
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppBar(
                resultString = stringResource(ResourceIds.searchFiltersTitle),
                isEnabled = false,
                iconModifier = { viewEvent(SearchFilterEvent.Back) },
                colorFilter = ColorFilter.tint(AppTheme.colors.textFilter),
            )
        },
        backgroundColor = AppTheme.colors.background,
    ) {
        // Errors are checked first, so an error state wins over loading and success. Its back
        // action sends Load again rather than Back.
        if (state.error != null) {
            ActionStateBox(
                actionState = state.error,
                onSuccess = MainNavigator::navigateToMain,
                onBack = { viewEvent(SearchFilterEvent.Load) }
            )
        } else if (state.isSuccessOrLoading) {
            SearchFiltersLoadingState()
        } else {
            // An immutable list lets Compose treat the filters as a stable parameter.
            SearchFiltersListContent(
                filters = state.searchState.filters.toImmutableList(),
                searchState = state.searchState.selected,
                event = viewEvent
            )
        }
    }
}
