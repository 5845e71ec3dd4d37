/*
 * Adapts AuthLauncher calls to app navigation: sendAuthEvent routes to the advertiser path built
 * from an id and type, and startAuthFlow starts authentication from the held activity with the
 * news screen as origin.
 */
package material

import android.app.Activity
import app.navigation2.NavDispatcher
import app.navigation2.Route
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager

class AuthLauncherImpl(
    private val authStartingManager: AuthStartingManager,
    private val activity: Activity,
) : AuthLauncher {

    override fun sendAuthEvent(id: Int, type: String) {
        NavDispatcher.navigateTo(Route.Advertiser.buildPath(id, type))
    }

    override fun startAuthFlow(
        postAuthAction: PostAuthAction,
        analyticsLocation: AnalyticsLocation
    ) {
        // The origin screen is always NEWS, whatever the caller passes, so post-auth handling
        // treats every flow started here as coming from news.
        authStartingManager.start(
            currentActivity = activity,
            currentAction = postAuthAction,
            analyticsLocation = analyticsLocation,
            currentScreen = Screen.NEWS
        )
    }
}
