/*
 * Registers the magazine heading destination on a navigation graph, declaring its URL part
 * argument with the type that ArgName supplies and rendering MagazineHeadingContent for each back
 * stack entry.
 */
package app.magazine.heading

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import app.core3.composable as composableDestination
import app.navigation2.ArgName
import app.navigation2.Route

fun NavGraphBuilder.addMagazineRoute() {
    composableDestination(
        Route.MagazineHeading.path,
        listOf(
            navArgument(ArgName.URL_PART.key) { addUrlArgument() },
        ),
    ) { entry ->
        MagazineHeadingContent(entry)
    }
}

private fun NavArgumentBuilder.addUrlArgument() {
    type = ArgName.URL_PART.navType
}
