/*
 * Registers the route's path as a navigation destination whose content is UgcRecipeScreen's stored
 * gateway composable.
 */
package app.ui.compose

import app.core3.composable
import androidx.navigation.NavGraphBuilder
import app.navigation2.Route

fun NavGraphBuilder.ugcRecipeUnavailableScreen() {
    composable(
        Route.UgcRecipeCreationNotAvailable.path,
        content = UgcRecipeScreen.getGateway()
    )
}
