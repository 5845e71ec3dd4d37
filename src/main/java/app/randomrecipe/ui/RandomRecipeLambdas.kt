/*
 * Hosts the random-recipe navigation destination: the public composable delegates to a private one
 * that gets the store from Koin and collects its state with lifecycle awareness. It then renders
 * the feature screen with injected analytics, routing its events to the store, requests a first
 * recipe once, installs the effect handler and reports screen tracking. composableLambda hands
 * this to the navigation graph.
 */
package app.randomrecipe.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.core3.TrackScreenContent
import app.recipe.random.RandomRecipeScreen
import app.screens.Screen
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import androidx.navigation.NavBackStackEntry
import app.randomrecipe.ui.RandomRecipeStore

object RandomRecipeLambdas {
    @Composable
    fun RandomRecipeScreen(bsEntry: NavBackStackEntry) {
        RandomRecipeScreenContent(bsEntry = bsEntry)
    }

    @Composable
    private fun RandomRecipeScreenContent(bsEntry: NavBackStackEntry) {
        val store: RandomRecipeStore = koinViewModel()
        val state = store.state.stateFlow.collectAsStateWithLifecycle()

        RandomRecipeScreen(
            randomRecipeAnalytics = koinInject(),
            state = state.value,
            onEvent = store::onViewEvent,
        )
        // Keyed on Unit, so this runs each time the destination enters composition, while the
        // store may outlive it.
        LaunchedEffect(Unit) {
            if (store.state.stateFlow.value.shouldRandomRecipeLoad) {
                store.onViewEvent(RandomRecipeEvent.RequestRecipe)
                // Clearing the flag after the request keeps a return to this destination from
                // fetching another recipe with the same store.
                store.state.updateState { it.copy(shouldRandomRecipeLoad = false) }
            }
        }
        // Observe effects once
        RandomRecipeEventHandler(store)

        TrackScreenContent(Screen.RANDOM_RECIPE_SCREEN)
    }

    val composableLambda:
        @Composable
        (NavBackStackEntry) -> Unit = { entry ->
        RandomRecipeScreen(bsEntry = entry)
    }
}
