/*
 * Writes each tracker and screen call to the Android debug log under one tag instead of sending it
 * anywhere. External link calls are logged exactly as they arrive. Universal and push link opens
 * fill the caller's params map first and are then logged by trackEvent as a single line.
 */
package app.analytics3

import android.net.Uri
import android.util.Log
import app.screens.Screen

internal class LogcatAnalyticsTracker : AnalyticsTracker, ScreenTracker {

    private companion object {
        const val TAG = "LoggingAnalyticAdapter"
    }

    override fun trackEvent(title: String, params: Map<String, Any>) {
        Log.d(TAG, "$title: $params")
    }

    override fun clearUserProfileID() {
        Log.d(TAG, "UserProfileID: null")
    }

    override fun setUserProfileID(x5id: String) {
        Log.d(TAG, "UserProfileID: $x5id")
    }

    override fun recordException(throwable: Throwable, params: Map<String, Any?>) {
        Log.d(TAG, "recordException : {\nthrowable: $throwable, params: $params }")
    }

    /**
     * This overrides the default, so the map is left untouched and no event line is written.
     */
    override fun trackExternalLink(url: String, params: MutableMap<String, Any>) {
        Log.d(TAG, "sendExternalLinkOpen : {\nurl: $url, params: $params }")
    }

    override fun trackUniversalLinkOpen(
        fdUrl: Uri,
        title: String,
        isLinkValid: Boolean,
        category: String,
        params: MutableMap<String, Any>
    ) {
        // Runs the AnalyticsTracker default, which fills params and then calls this class's
        // trackEvent. The result is one debug line holding the filled map.
        super<AnalyticsTracker>.trackUniversalLinkOpen(
            fdUrl,
            title,
            isLinkValid,
            category,
            params
        )
    }


    override fun trackScreen(screen: Screen) {
        Log.d(TAG, "trackScreen : { \nscreenName: ${screen.screenName},\nclassName: ${screen.viewName} }")
    }

    override fun trackPushLinkOpen(
        uri: Uri,
        params: MutableMap<String, Any>,
        title: String,
        isLinkValid: Boolean
    ) {
        // The title, the validity flag and the Uri object are written into the caller's map,
        // overwriting any existing keys. The map is then logged under
        // opened_from_push_notification.
        params["fd_title"] = title
        params["is_link_valid"] = isLinkValid
        params["fd_url"] = uri
        trackEvent("opened_from_push_notification", params)
    }
}
