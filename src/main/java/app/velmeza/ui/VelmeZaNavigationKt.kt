package app.velmeza.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import common.composable
import routes.Route

/**
 * Each argument is declared IntType to match the getInt reads in the screen; all three are
 * required.
 */
public fun NavGraphBuilder.velmeZaDestination() {
    val entryProvider = VelmeZaComposables.entryProvider
    composable(
        route = Route.VelmeZa.route,
        arguments = listOf(
            navArgument("recipeId") {
                type = NavType.IntType
            },
            navArgument("serving") {
                type = NavType.IntType
            },
            navArgument("storeId") {
                type = NavType.IntType
            },
        ),
        content = entryProvider,
    )
}
