/*
 * Defines the contract each analytics backend implements: events, a user profile id, exceptions
 * and link-open tracking. The default link methods write their details into the caller's mutable
 * params map and then call trackEvent, so a backend that overrides only trackEvent still reports
 * link events. trackEventToProviders picks a provider from the concrete tracker type and notifies
 * ProviderEventNotifier.
 */
package app.analytics3

import android.net.Uri
import app.analytics4.AnalyticsEvent2
import app.analyticsproviders.AnalyticsProvider
import app.analyticsproviders.ProviderEventNotifier

interface AnalyticsTracker {


    fun trackEvent(title: String, params: Map<String, Any>)

    fun clearUserProfileID()
    fun setUserProfileID(x5id: String)
    fun recordException(throwable: Throwable, params: Map<String, Any?>)

    /**
     * The caller's map is changed by this call, and any fd_url entry already in it is overwritten.
     */
    fun trackExternalLink(url: String, params: MutableMap<String, Any>) {
        params.put("fd_url", url)
        trackEvent(AnalyticsEvent2.FD_EXTERNAL_LINK_CLICK.value, params)
    }

    fun trackUniversalLinkOpen(
        fdUrl: Uri, title: String, isLinkValid: Boolean, category: String,
        params: MutableMap<String, Any>
    ) {
        params.put("fd_url", fdUrl.toString())
        // A blank title such as "  " is left out rather than sent as fd_title.
        if (title.isNotBlank())
            params.put("fd_title", title)
        params.put("fd_event_category", category)
        params.put("is_link_valid", isLinkValid)
        trackEvent(AnalyticsEvent2.FD_UNIVERSAL_LINK_OPEN.value, params)
    }

    fun trackPushLinkOpen(
        uri: Uri, params: MutableMap<String, Any>, title: String,
        isLinkValid: Boolean
    )

    /**
     * Only AppMetricaTracker and MyTrackerAnalyticsTracker map to a provider. For any other
     * implementation, tracker is null and nothing is notified.
     */
    fun trackEventToProviders(title: String, params: Map<String, Any>) {
        val tracker: AnalyticsProvider? = when (this) {
            is AppMetricaTracker -> AnalyticsProvider.APP_METRICA
            is MyTrackerAnalyticsTracker -> AnalyticsProvider.MY_TRACKER
            else -> null
        }

        tracker?.let {
            ProviderEventNotifier.onEventTracked(it, title, params)
        }
    }
}
