package app.journal.magazine

import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.navigation2.Route

/**
 * Registers the magazine list route, whose content is MagazineListComposables.listLambda.
 */
fun NavGraphBuilder.registerMagazineListRoute() {
    composable(Route.MagazineList.path, content = MagazineListComposables.listLambda)
}
