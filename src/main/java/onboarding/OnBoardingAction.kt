/*
 * Onboarding screen intents: Skip, Decline and Login carry no data, while the classes carry a
 * flag, a preference value, or an analytics screen with position and count.
 */
package onboarding

import app.screens.Screen

sealed interface OnBoardingAction {
    object Skip : OnBoardingAction
    object Decline : OnBoardingAction
    object Login : OnBoardingAction

    class ToggleEnabled(val enabled: Boolean) : OnBoardingAction

    class ScreenViewed(val analyticsScreen: Screen, val position: Int, val count: Int) : OnBoardingAction

    class ScreenAction(val analyticsScreen: Screen, val position: Int, val count: Int) : OnBoardingAction

    class SetPreference(val value: Boolean) : OnBoardingAction
}
