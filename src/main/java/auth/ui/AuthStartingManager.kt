package auth.ui

import android.content.Context
import app.navigation2.PostAuthAction
import app.screens.AnalyticsLocation
import app.screens.Screen

/**
 * Starts the sign-in flow. action is run after a successful login; location and screen tell
 * analytics where the sign-in was asked for.
 */
interface AuthStartingManager {
    fun launch(context: Context, action: PostAuthAction?, location: AnalyticsLocation?, screen: Screen?)

    /** False while the loaded config switches the sign-in flow off. */
    fun isAuthFlowEnabled(): Boolean

    fun startAuth(
        context: Context,
        action: PostAuthAction? = null,
        location: AnalyticsLocation? = null,
        screen: Screen? = null,
    ) = launch(context, action, location, screen)
}
