/*
 * Sends login, link-open, profile-id and screen analytics to a list of trackers. Login-related
 * calls and setX5Id go through an AuthEventTracker built from the same adapter list. Link opens
 * and screen changes loop over the adapters directly. For link opens, each call builds one params
 * object, and each adapter receives the result of AnalyticsUtils.addEventMetadata on it.
 */
package app.analytics2

import android.net.Uri
import app.analytics3.AnalyticsTracker
import app.analytics3.ScreenTracker as ScreenAware
import app.screens.AnalyticsLocation
import app.screens.Screen

class AuthAnalytics(private val adapters: List<AnalyticsTracker>) {

    /**
     * Built from the same adapters, so delegated calls and direct loops reach the same trackers.
     */
    private val analytics: AuthEventTracker = AuthEventTracker(adapters)

    fun reset() {
        analytics.refreshAdapters()
    }

    fun trackLocation(location: AnalyticsLocation, analyticsScreen: Screen) {
        analytics.trackLoginClick(location, analyticsScreen)
    }

    fun trackClick(location: AnalyticsLocation?, screen: Screen?, loginId: Int?) {
        analytics.trackLoginSuccess(location, screen, loginId)
    }

    fun trackScreen(analyticsScreen: Screen, loginId: Int?) {
        analytics.trackLogoutClick(analyticsScreen, loginId)
    }

    enum class OpenCategory {
        PUSH,
        LINK
    }

    fun broadcastUri(uri: Uri, title: String, isFailure: Boolean) {
        val params = AnalyticsUtils.createEventParams()
        adapters.forEach { adapter ->
            adapter.trackPushLinkOpen(
                uri,
                AnalyticsUtils.addEventMetadata(params),
                title,
                isFailure
            )
        }
    }

    /**
     * Category is sent by its enum name, "LINK" unless a caller passes PUSH, and title defaults to
     * an empty string.
     */
    fun openUrl(
        url: Uri,
        failure: Boolean,
        title: String = "",
        category: OpenCategory = OpenCategory.LINK
    ) {
        val params = AnalyticsUtils.createEventParams()
        adapters.forEach { adapter ->
            adapter.trackUniversalLinkOpen(
                url,
                title,
                failure,
                category.name,
                AnalyticsUtils.addEventMetadata(params)
            )
        }
    }

    fun setX5Id(x5id: String) {
        analytics.setUserProfileId(x5id)
    }


    /**
     * Only adapters that implement ScreenTracker receive the screen; any other adapter skips it
     * without error.
     */
    fun setScreen(screen: Screen) {
        adapters.forEach { adapter ->
            if (adapter is ScreenAware) {
                adapter.trackScreen(screen)
            }
        }
    }
}
