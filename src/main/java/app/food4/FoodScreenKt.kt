/*
 * Lays out the food category screen inside a Scaffold. The top bar shows the state's title, a back
 * action and a search button, and the floating buttons are centred. The body is picked from
 * CategoryState in a fixed order: an error screen if any error is set, otherwise nothing while
 * loading, otherwise an empty screen or the category content. The shimmer skeleton is composed in
 * every case and shown only while isLoading is true. Because of this, an error and loading at once
 * show both the error screen and the shimmer.
 */
package app.food4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import app.delivery.FullLocation
import app.error.ErrorContent
import app.food2.FoodTopAppBar
import app.navigation2.NavDispatcher
import app.store.category.CategoryState
import ui2.AppTheme
import app.ui.empty.EmptyContent

/** Food list screen: top bar, action buttons and the category content for [state]. */
@Composable
fun FoodScreenBody(
    modifier: Modifier = Modifier,
    state: CategoryState,
    onFavoriteChange: (Int, Boolean) -> Unit = { _, _ -> },
    onFoodClick: (Int, String, Boolean) -> Unit = { _, _, _ -> },
    onQuantityChange: (Int, Boolean) -> Unit = { _, _ -> },
    onCategoryClick: (Int) -> Unit = {},
    onSearchClick: () -> Unit = {},
    onBack: () -> Unit = {},
    onRetry: (FullLocation?) -> Unit = {},
    onLocationClick: () -> Unit = {},
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    onShowAllClick: () -> Unit = {},
    onCartClick: () -> Unit = {},
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            FoodTopAppBar(
                title = state.title,
                centerTitle = false,
                onNavigationClick = onBack,
                navigationIconColorFilter = ColorFilter.tint(AppTheme.colors.icon),
                actions = {
                    IconButton(
                        onClick = onSearchClick,
                        modifier = Modifier.padding(end = 4.dp),
                    ) {
                        Icon(Icons.Default.Search, contentDescription = null)
                    }
                },
            )
        },
        floatingActionButton = {
            // The first argument tells whether the state has no location id yet.
            FoodActionButtons(state.location?.id == null, onLocationClick, onCartClick)
        },
        floatingActionButtonPosition = FabPosition.Center,
        backgroundColor = AppTheme.colors.background,
    ) { padding ->
        val contentModifier = Modifier.padding(padding)
        if (state.error != null) {
            // The action is remembered with NavDispatcher as the key. The same instance therefore
            // reaches ErrorContent on every recomposition, instead of a new one each time.
            val navigateToMain = remember(NavDispatcher) { NavigateToMainAction(NavDispatcher) }
            // A retry passes back the state's current location, which may be null.
            ErrorContent(
                error = state.error,
                modifier = contentModifier,
                onNavigateToMain = navigateToMain,
                onRetry = { onRetry(state.location) },
            )
        } else if (!state.isLoading) {
            // This branch is reached only with no error and loading finished. An empty item list
            // shows EmptyContent, whose action is the same onBack used by the top bar.
            if (state.items.isEmpty()) {
                EmptyContent(contentModifier, onBack)
            } else {
                // Only the list-related callbacks go through here. The search, back, retry,
                // location and cart callbacks are used by the bar, the buttons and the error
                // screen instead.
                FoodCategoryContent(
                    contentModifier,
                    state,
                    onFavoriteChange,
                    onFoodClick,
                    onQuantityChange,
                    onCategoryClick,
                    onShowAllClick,
                )
            }
        }
        // This sits outside the if chain, so only the visible flag decides whether the skeleton
        // appears.
        FoodListShimmer(visible = state.isLoading)
    }
}
