package app.settings.di

import androidx.navigation.compose.composable
import app.navigation2.Route

/**
 * Adds the settings screen to this graph under Route.Settings.path.
 */
fun androidx.navigation.NavGraphBuilder.addSettingsRoute() {
    composable(route = Route.Settings.path, content = SettingsNavGraph.settingsScreen)
}
