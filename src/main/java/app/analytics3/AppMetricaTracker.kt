/*
 * Sends events, errors and the user profile id to the AppMetrica SDK. After each event it also
 * notifies provider listeners through the inherited trackEventToProviders. Push link opens are not
 * reported.
 */
package app.analytics3

import android.net.Uri
import io.appmetrica.analytics.AppMetrica

/**
 * This class tracks events. to AppMetrica analytics.
 *
 */
class AppMetricaTracker() : AnalyticsTracker {


    override fun recordException(throwable: Throwable, params: Map<String, Any?>) {
        // The params map is passed only as its toString text, which serves as the error message.
        AppMetrica.reportError(params.toString(), throwable)
    }

    override fun trackPushLinkOpen(
        uri: Uri,
        params: MutableMap<String, Any>,
        title: String,
        isLinkValid: Boolean
    ) {

    }

    /**
     * AppMetrica is reported first; the listeners then get the same title and params.
     */
    override fun trackEvent(title: String, params: Map<String, Any>) {
        AppMetrica.reportEvent(title, params)
        trackEventToProviders(title,params)
    }

    override fun clearUserProfileID() {
        AppMetrica.setUserProfileID(null)
    }

    override fun setUserProfileID(x5id: String) {
        AppMetrica.setUserProfileID(x5id)
    }
}
