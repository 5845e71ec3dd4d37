/*
 * Registers the kitchen picker under the PickKitchen route, passing it the back-stack entry.
 */
package app.kitchen

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.recipe.form.Route

fun NavGraphBuilder.addNavigation() {
    val route = Route.PickKitchen.route
    composable(route) { KitchensScreen.kitchensListScreen(it) }
}
