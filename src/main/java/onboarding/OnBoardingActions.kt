/*
 * Routes each OnBoardingAction to the PlayerControls, AuthStartingManager and close callback
 * supplied by the caller; the when is exhaustive over the sealed interface, so a new action type
 * fails to compile until it is handled here.
 */
package onboarding

import android.app.Activity
import app.analytics2.PlayerControls
import app.navigation2.NavDispatcher
import app.screens.AnalyticsLocation
import app.screens.Screen
import auth.ui.AuthStartingManager

fun OnBoardingAction.dispatchOnBoardingAction(
    authStartingManager: AuthStartingManager,
    closeOnBoarding: () -> Unit,
    onBoardingAnalytics: PlayerControls,
    activity: Activity
) {
    when (this) {
        is OnBoardingAction.Login -> {
            onBoardingAnalytics.setMuted(true)
            authStartingManager.startAuth(
                context = activity, screen = Screen.ON_BOARDING_AUTH,
                location = AnalyticsLocation.ONBOARDING
            )
            // Records in the current saved state that login began from onboarding, after auth has
            // been started.
            NavDispatcher.setCurrentSavedState("loginFrom", "loginFromOnboarding")
            // Onboarding closes after login only when the auth flow is enabled; otherwise the
            // screen stays open.
            if (authStartingManager.isAuthFlowEnabled()) {
                closeOnBoarding.invoke()
            }
        }

        is OnBoardingAction.Skip -> {
            closeOnBoarding.invoke()
        }

        is OnBoardingAction.Decline -> {
            onBoardingAnalytics.setMuted(false)
            closeOnBoarding.invoke()
        }
        is OnBoardingAction.ScreenViewed -> {
            onBoardingAnalytics.seek(analyticsScreen.viewName, position, count)
        }

        is OnBoardingAction.ScreenAction -> {
            onBoardingAnalytics.load(analyticsScreen.viewName, position, count)
        }
        is OnBoardingAction.ToggleEnabled -> {
            // setVisible runs before release on the same PlayerControls instance.
            onBoardingAnalytics.run {
                setVisible(enabled)
                release()
            }
        }
        is OnBoardingAction.SetPreference -> {
            onBoardingAnalytics.setPaused(value)
        }
    }
}
