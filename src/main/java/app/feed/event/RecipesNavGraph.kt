/*
 * Registers the recipes destination at Route.Recipes.path and hands its back stack entry to
 * RecipesScreen.
 */
package app.feed.event

import androidx.navigation.NavGraphBuilder
import app.navigation2.Route
import androidx.navigation.compose.composable

fun NavGraphBuilder.RecipesNavGraph() {
    composable(
        route = Route.Recipes.path,
    ) { bsEntry ->
        RecipesScreen(bsEntry)
    }
}
