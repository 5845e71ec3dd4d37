/*
 * Adds the my-comments route to a navigation graph, drawing ProfileRouteDefaults when that
 * destination is shown.
 */
package app.profile.di

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.Route

fun NavGraphBuilder.configureScreen() {
    composable(route = Route.MyComments.path) {
        ProfileRouteDefaults()
    }
}
