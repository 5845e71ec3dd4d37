/*
 * Carries out the my-sales screen actions with the held Activity: support sends a mail, sign-in
 * starts authentication.
 */
package app.mysales.state

import android.app.Activity
import app.navigation2.NavDispatcher
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager

class MySalesActionHandler(
    private val authStartingManager: AuthStartingManager,
    private val activity: Activity
) : MySalesActions {
    override fun openSupportChat() {
        sendSupportMail(activity)
    }

    override fun startAuthFromMySales() {
        // Reports STICKY_BUTTON as location and MY_SALES as screen when starting auth.
        authStartingManager.startAuth(
            activity,
            location = AnalyticsLocation.STICKY_BUTTON,
            screen = Screen.MY_SALES
        )
    }
}
