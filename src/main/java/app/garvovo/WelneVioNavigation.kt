/*
 * Registers the weekly-menu composable under Route.WelneVio.path, with WelneVioComposables.cache
 * as its content.
 */
package app.garvovo

import app.core3.composable
import app.navigation2.Route
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.addWelneVioSheet() {
    composable(
        route = Route.WelneVio.path,
        content = WelneVioComposables.cache
    )
}
