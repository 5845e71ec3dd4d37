/*
 * Registers the remote config dev tools screen under its navigation route.
 */
package devtools.remoteconfig

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation2.Route

fun NavGraphBuilder.configureScreen() {
    composable(Route.RemoteConfig.path) {
        DevToolsScreen()
    }
}
