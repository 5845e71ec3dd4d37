/*
 * Sends one app-open event to each tracker in the list, built from the fields of an
 * AppOpenedEvent. A base parameter set comes from AnalyticsUtils.createEventParams, and
 * addEventMetadata combines it with the event's fields for each adapter.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import events.AppOpenedEvent

class AppOpenTracker(
    private val adapters: List<AnalyticsTracker>
) : OpenAppAnalytics {

    override fun onFeedItem(params: AppOpenedEvent) {
        // Created once before the loop, so every adapter gets the same base set.
        val eventParams = AnalyticsUtils.createEventParams()
        adapters.forEach { adapter ->
            adapter.trackEvent(
                title = "fd_app_open",
                params = AnalyticsUtils.addEventMetadata(eventParams,
                    mapOf(
                        Pair("fd_is_user_authorized", params.isUserAuthorized),
                        Pair("foodrusid", params.foodrusId),
                        Pair("x5id", params.x5Id ?: "null"),
                        Pair("client_id", params.clientId),
                        Pair("fid", params.fid),
                        Pair("user_pseudo_id", params.userPseudoId),
                        Pair("version", params.version),
                        Pair("fd_theme", params.theme),
                        Pair("fd_is_push_enabled", params.isPushEnabled),
                        Pair("mt_id", params.mtId),
                    )
                ),
            )
        }
    }
}
