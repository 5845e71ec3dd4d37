package material

import android.content.Context
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager

/** What the news screen asks of its host: open an advertiser, or start sign-in. */
interface AuthLauncher {
    fun sendAuthEvent(id: Int, type: String)

    fun startAuthFlow(postAuthAction: PostAuthAction, analyticsLocation: AnalyticsLocation)
}

/** AuthStartingManager.startAuth under the argument names AuthLauncherImpl uses. */
internal fun AuthStartingManager.start(
    currentActivity: Context,
    currentAction: PostAuthAction?,
    analyticsLocation: AnalyticsLocation?,
    currentScreen: Screen?,
) = startAuth(currentActivity, currentAction, analyticsLocation, currentScreen)
