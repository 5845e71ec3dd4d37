/*
 * Registers the ElveNix destination in a navigation graph with three arguments: the ingredient
 * list as a string and two integer ids, which ElveNixRoute reads back from the back stack entry.
 * Each argument builder sets only the argument's type.
 */
package elvenix

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation2.Route2

fun NavGraphBuilder.defineRoute() {
    composable(
        route = Route2.RecipeElveNix.route,
        arguments = listOf(
            navArgument("ingredients", ::ingredientsArgument),
            navArgument("selected_id", ::selectedIdArgument),
            navArgument("product_id", ::productIdArgument),
        ),
        content = ElveNixRoute.routeContent,
    )
}

private fun ingredientsArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.StringType
}

private fun selectedIdArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.IntType
}

private fun productIdArgument(builder: NavArgumentBuilder) {
    builder.type = NavType.IntType
}
