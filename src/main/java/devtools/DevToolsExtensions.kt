package devtools

import androidx.navigation.NavGraphBuilder as z_2
import app.core3.composable as addDestination
import app.navigation2.Route

/**
 * Registers the dev tools screen under Route.DevTools.path.
 */
fun z_2.applyDefaults() {
    addDestination(
        route = Route.DevTools.path,
        content = DevToolsScreen.devToolsStore,
    )
}
