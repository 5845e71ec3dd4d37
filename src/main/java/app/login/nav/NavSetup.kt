package app.login.nav

import androidx.navigation.NavGraphBuilder
import app.navigation2.Route
import androidx.navigation.compose.composable

/** Adds the work-in-progress destination to the navigation graph. */
fun NavGraphBuilder.configure() {
    // Only the route and the screen content are supplied here.
    composable(Route.WorkInProgress.path, content = LoginNavigation.lambda)
}
