package app.journal.magazine

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.core3.composable
import app.navigation2.ArgName
import app.navigation2.Route

/**
 * Registers the magazine route with a typed url-part argument, which
 * MagazineComposables.singletonLambda reads to seed its store.
 */
fun NavGraphBuilder.registerUrlPartRoute() {
    composable(
        Route.Magazine.path,
        arguments = listOf(navArgument(ArgName.URL_PART.key) { type = ArgName.URL_PART.navType }),
        content = MagazineComposables.singletonLambda
    )
}
