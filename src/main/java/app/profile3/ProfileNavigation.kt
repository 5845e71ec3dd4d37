package app.profile3

import androidx.navigation.NavGraphBuilder
import app.core3.composable
import app.navigation2.Route
import app.profile.single.addProfilePublicRoute

/**
 * Navigation graph registration for Profile module.
 */
fun NavGraphBuilder.registerProfileRoute() {
    // Binds the avatar screen route to the profile screen's content lambda.
    composable(
        route = Route.ChangeAvatarScreen.path,
        content = ProfileDestination.screenContent
    )
    // The public profile of any user (Route.ProfilePublic).
    addProfilePublicRoute()
}
