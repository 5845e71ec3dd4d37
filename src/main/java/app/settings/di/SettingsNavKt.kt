package app.settings.di

import app.navigation2.Route

/**
 * Adds the settings screen to this graph under Route.Settings2.path.
 */
fun e9.z_2.addSettingsRoute() {
    pb.g_2.l(
        this,
        Route.Settings2.path,
        null,
        null,
        SettingsNavGraph.screenLambda,
        254
    )
}
