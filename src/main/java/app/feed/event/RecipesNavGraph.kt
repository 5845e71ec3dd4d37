package app.feed.event

import androidx.navigation.NavGraphBuilder
import app.navigation2.Route
import ui.composable

fun NavGraphBuilder.RecipesNavGraph() {
    // Hands the entry down so its savedStateHandle can be read after auth.
    composable(
        route = Route.Recipes.path,
    ) { bsEntry ->
        RecipesScreen(bsEntry)
    }
}
