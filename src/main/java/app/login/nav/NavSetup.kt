package app.login.nav

import androidx.navigation.NavGraphBuilder as z_2
import app.navigation2.Route
import androidx.navigation.compose.composable

/** Adds the work-in-progress destination to the navigation graph. */
fun z_2.configure() {
    // Only the route and the screen content are supplied here.
    composable(Route.WorkInProgress.path, content = LoginNavigation.lambda)
}
