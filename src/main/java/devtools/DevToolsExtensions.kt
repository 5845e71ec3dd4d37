package devtools

import androidx.navigation.NavGraphBuilder
import app.core3.composable as addDestination
import app.navigation2.Route

/**
 * Registers the dev tools screen under Route.DevTools.path.
 */
fun NavGraphBuilder.applyDefaults() {
    addDestination(
        route = Route.DevTools.path,
        content = DevToolsScreen.devToolsStore,
    )
}
