/*
 * Turns every tracker, screen and event-log call into a call on one EventLogReporter that it
 * creates itself. Events become a key plus the params map's toString, and screens become a
 * screen_view value. The user id and exceptions go to the reporter's dedicated methods. The
 * link-open methods fill the caller's params map and end in trackEvent, so they also end up as
 * logValue calls.
 */
package app.analytics3

import app.analytics4.AnalyticsEvent2
import app.eventlog.EventLogReporter
import app.eventlog.EventLogger
import app.screens.Screen
import android.net.Uri

/** Forwards events, screens, exceptions and the user id to [EventLogReporter]. */
class CompositeAnalyticsTracker : AnalyticsTracker, ScreenTracker, EventLogger {
    private val delegate = EventLogReporter()

    /**
     * Clearing is done by logging a null user id.
     */
    override fun clearUserProfileID() {
        setUserId(null)
    }

    /**
     * Example: viewName "Home" and screenName "main" log "screen_class: Home screen_name: main"
     * under the key screen_view.
     */
    override fun trackScreen(screen: Screen) {
        logValue(
            "screen_view","screen_class: " + screen.viewName + " " + "screen_name: " + screen.screenName
        )
    }

    override fun logValue(key: String, value: String) {
        delegate.logValue(key, value)
    }

    override fun recordException(throwable: Throwable, params: Map<String, Any?>) {
        reportException(throwable, params)
    }

    override fun trackPushLinkOpen(
        uri: Uri,
        params: MutableMap<String, Any>,
        title: String,
        isLinkValid: Boolean
    ) {

        // The Uri object itself is stored, not its string. The title and isLinkValid arguments are
        // not added to params.
        params["fd_url"] = uri
        trackEvent("opened_from_push_notification", params)
    }

    override fun setUserProfileID(x5id: String) {
        setUserId(x5id)
    }

    /**
     * The whole map is flattened to one string, such as {a=1, b=x}, so the reporter receives no
     * separate parameters.
     */
    override fun trackEvent(title: String, params: Map<String, Any>) {

        logValue(title, params.toString())
    }

    fun reportException(throwable: Throwable, params: Map<String, Any?>) {
        delegate.logException(throwable, params)
    }

    fun setUserId(value: String?) {
        delegate.logUserId(value)
    }

    override fun logRoute(route: String) {
        delegate.logRoute(route)
    }

    override fun trackUniversalLinkOpen(
        fdUrl: Uri,
        title: String,
        isLinkValid: Boolean,
        category: String,
        params: MutableMap<String, Any>
    ) {
        // Unlike the interface default, the title is stored even when blank, and fd_url holds the
        // Uri object rather than its text.
        params["fd_title"] = title
        params["fd_event_category"] =
            category
        params["is_link_valid"] =
            isLinkValid
        params["fd_url"] = fdUrl

        trackEvent(AnalyticsEvent2.FD_UNIVERSAL_LINK_OPEN.value, params)

    }

    /**
     * This only defers to the interface default, which adds fd_url and then logs through this
     * class's trackEvent.
     */
    override fun trackExternalLink(url: String, params: MutableMap<String, Any>) {
        super.trackExternalLink(url, params)
    }
}
