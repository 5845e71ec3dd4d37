/*
 * Registers the developer tools destination at Route.DevTools.path, rendered by DevToolsScreen's
 * content lambda.
 */
package devtools

import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.navigation2.Route

fun NavGraphBuilder.devTools() {
    composable(
        route = Route.DevTools.path,
        content = DevToolsScreen.devToolsStore,
    )
}
