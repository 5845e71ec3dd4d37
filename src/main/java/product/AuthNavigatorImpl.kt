/*
 * Implements AuthNavigator by sending advertiser routes to the global NavDispatcher and passing
 * auth start requests, with the held activity, to AuthStartingManager.
 */
package product

import android.app.Activity
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager

class AuthNavigatorImpl(
    private val authStartingManager: AuthStartingManager,
    private val activity: Activity
) : AuthNavigator {

    override fun navigateToAdvertiser(id: Int, type: String) {
        NavDispatcher.navigateTo(Route.Advertiser.buildPath(id, type))
    }

    override fun startAuth(postAuthAction: PostAuthAction, analyticsLocation: AnalyticsLocation) {
        // Screen.PRODUCT is always passed as the origin screen, whichever caller starts auth.
        authStartingManager.startAuth(activity, postAuthAction, analyticsLocation, Screen.PRODUCT)
    }
}
