package app.ui.compose

import app.core.composable
import app.navhost.GraphBuilder
import app.navigation2.Route

/**
 * Binds the unavailable-screen content to its route path.
 */
fun GraphBuilder.navigate() {
    composable(
        Route.UgcRecipeCreationNotAvailable.path,
        content = UgcRecipeScreen.getGateway()
    )
}
