package app.garvovo

import app.core3.composable
import app.navigation2.Route
import preferences.storage.NavGraphBuilder

/**
 * The weekly menu route declares no arguments, unlike the recipe sheet.
 */
fun NavGraphBuilder.addWelneVioSheet() {
    composable(
        builder = this,
        route = Route.WelneVio.path,
        content = WelneVioComposables.cache
    )
}
