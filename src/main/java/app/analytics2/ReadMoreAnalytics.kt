/*
 * Reports clicks in the read-more block shown under a material. The block-level click bypasses
 * sendEvent and calls trackEvent on each adapter with a raw event name and string keys. The
 * material click goes through sendEvent with an AnalyticsBody. The screen name given at
 * construction is used as the screen class for both, and it also picks the title of material
 * clicks.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.EventDetails
import app.screens.Screen

class ReadMoreAnalytics(
        private val adapters: List<AnalyticsTracker>,
        private val analyticsScreen: String
) : ReadMoreTracker, EventSender {

    /**
     * A single paramsBuilder is created before the loop, and that same instance is passed to
     * addEventMetadata for every adapter.
     */
    override fun sendClickReadMore(feedIdTo: String, feedIdFrom: String, params: ContentSourceAnalyticsParams?) {
        val paramsBuilder = AnalyticsUtils.createEventParams()
        adapters.forEach {
            it.trackEvent(
                    "fd_readmore_action",
                    AnalyticsUtils.addEventMetadata(
                            paramsBuilder,
                            // the content source entry is left out when there is none
                            arrayOf(
                                    "fd_screen_class" to analyticsScreen,
                                    "fd_event_location" to "readmore_block",
                                    "fd_event_category" to "recommendations",
                                    "fd_event_action" to "click",
                                    "fd_event_content" to feedIdTo,
                                    "fd_event_context" to feedIdFrom,
                                    params?.getResponseContentSource()?.let { "fd_content_source" to it }
                            ).filterNotNull().toMap()
                    )
            )
        }
    }

    override fun sendClickMaterial(position: Int, feedIdFrom: String, feedIdTo: String, params: ContentSourceAnalyticsParams?) {
        // One fixed title is used on the recipe screen and another on all other screens, compared
        // by view name.
        val title = if (analyticsScreen == Screen.RECIPE.viewName) {
            "Похожие рецепты"
        } else {
            "Почитать еще"
        }
        // This is null when params is null or reports no content source.
        val hydraExpColumn = params?.getResponseContentSource()
        val eventParams = EventDetails(
            feedId = feedIdFrom,
            screenClass = analyticsScreen
        )
        // The source material goes into EventDetails.feedId and the target into eventContent.
        // clickPosition is one-based, so position 0 is sent as 1.
        val args = AnalyticsBody(
                title = title,
                eventLocation = "slider",
                contentSource = hydraExpColumn,
                eventContent = feedIdTo,
                eventDetails = eventParams,
                clickPosition = position + 1
        )
        sendEvent(AnalyticsEvent.FD_MATERIAL_CLICK, args, adapters)
    }
}
