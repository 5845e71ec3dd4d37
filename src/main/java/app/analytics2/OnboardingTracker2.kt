package app.analytics2

import app.analytics4.AnalyticsBody

/**
 * Tracks the login made from the onboarding flow (OnboardingEventTracker sends a successful one as
 * fd_onboarding_login and reports any other as a non-fatal error).
 */
interface OnboardingTracker2 {

    fun trackOnboardingLogin(event: LoginEvent)

    data class LoginEvent(
        val isSuccess: Boolean,
        val body: AnalyticsBody,
    )
}
