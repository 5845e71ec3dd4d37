package app.settings.di

import androidx.navigation.compose.composable
import app.navigation2.Route

/**
 * Adds the settings screen to this graph under Route.Settings2.path.
 */
fun androidx.navigation.NavGraphBuilder.addSettingsRoute() {
    composable(route = Route.Settings2.path, content = SettingsNavGraph.screenLambda)
}
