/*
 * Renders a tracked screen with one action button whose click opens search with the recipes
 * material filter selected. Navigation gets the screen through the gateway lambda, which draws the
 * content for a back-stack entry. A click runs through errorContent into errorScreen with a
 * SearchRepository injected by Koin.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.materials4.MaterialTypeFilterRadioButton
import app.core3.TrackScreenContent
import androidx.navigation.NavBackStackEntry
import app.search.SearchState
import app.search.domain.SearchNavigatorImpl
import app.screens.Screen
import app.search.SearchRepository

import org.koin.compose.koinInject

internal object UgcRecipeScreen {

    private val gateway: @Composable (NavBackStackEntry) -> Unit = { entry ->
        recipeUnavailableContent(entry)
    }

    @Composable
    fun recipeUnavailableContent(entry: NavBackStackEntry) {
        unavailableScreen(entry)
    }

    fun errorContent(viewModel: SearchRepository) {
        errorScreen(viewModel)
    }

    @Composable
    private fun unavailableScreen(entry: NavBackStackEntry) {
        TrackScreenContent(Screen.UGC_RECIPE_CREATION_NOT_AVAILABLE_SCREEN)

        val viewModel: SearchRepository = koinInject()
        // Keyed on viewModel, so the click lambda is rebuilt only when Koin returns a different
        // instance across recompositions.
        val actionClick: () -> Unit = remember(viewModel) {
            { errorContent(viewModel) }
        }

        ActionButton(onClick = actionClick)
    }

    private fun errorScreen(viewModel: SearchRepository) {
        // A new SearchNavigatorImpl is built for each click, so no navigator state carries over
        // between clicks.
        SearchNavigatorImpl(viewModel).openSearch(SearchState(materialTypeFilter = MaterialTypeFilterRadioButton.RecipesFilter))
    }

    fun getGateway(): @Composable (NavBackStackEntry) -> Unit {
        return gateway
    }
}
