/*
 * Registers the sales screen at the MySales route path in navigation.
 */
package app.mysales

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.Route

fun NavGraphBuilder.salesScreens() {
    composable(route = Route.MySales.path) {
        MySalesScreen()
    }
}
