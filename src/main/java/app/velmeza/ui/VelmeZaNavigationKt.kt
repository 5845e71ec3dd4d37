/*
 * Registers the recipe order destination on a navigation graph, declaring its three integer
 * arguments and rendering it with the entry provider.
 */
package app.velmeza.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.core3.composable
import app.navigation2.Route2 as Route

public fun NavGraphBuilder.velmeZaDestination() {
    val entryProvider = VelmeZaComposables.entryProvider
    // These argument names must match the keys the entry provider reads with getInt.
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
