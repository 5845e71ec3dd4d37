/*
 * Registers the fridge recipe list route so its destination renders the recipe list screen.
 */
package fridge.recipelist.navigation

import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.navigation2.Route

fun NavGraphBuilder.fridgeRecipeListNavGraph() {
    composable(route = Route.FridgeRecipeList.path) {
        recipeListScreen(it)
    }
}
