/*
 * Registers the private-profile destination on the navigation graph and renders it with the shared
 * lambda from PrivacyScreenComposables.
 */
package app.profile.privacy

import app.core3.composable
import app.navigation2.Route
import androidx.navigation.NavGraphBuilder

/**
 * Privacy route. Entry: ProfilePrivateStore → ProfilePrivateView.
 */
fun NavGraphBuilder.addPrivacyRoute() {
    composable(
        route      = Route.ProfilePrivate.path,
        content = PrivacyScreenComposables.composableLambda,
    )
}
