package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import analytics.ClickLocation
import app.analytics.model.MaterialAction
import app.analytics.model.AnalyticsMaterialDetails as MaterialDetail
import java.util.Locale

/**
 * Implements EventSender interface to send events
 * for scrolling, the content table and content actions of the details screen.
 *
 * @param adapters list of adapters
 */
class FeedTracker2(private val adapters: List<AnalyticsTracker>) :
    EventSender, ScrollTracker {

    /**
     * Scroll values are formatted with Locale.US to one decimal, so 0.56f becomes "0.6" on every
     * device. A comma-decimal locale would otherwise give "0,6". eventContext "author"
     * separates this from the comments, read_more and main_content scrolls.
     */
    override fun sendScroll(feedId: String, screen: String, scrollValue: Float) {
        sendEvent(
            AnalyticsEvent2.FD_SCROLL,
            AnalyticsBody(
                eventDetails = EventDetails(feedId, screen),
                scrollDepth = String.format(
                    Locale.US,
                    "%.1f",
                    scrollValue
                ),
                eventContext = "author"
            ),
            adapters
        )
    }

    override fun sendCommentsScroll(feedId: String, screen: String, scrollValue: Float) {
        sendEvent(
            AnalyticsEvent2.FD_SCROLL,
            AnalyticsBody(
                eventDetails = EventDetails(feedId, screen),
                scrollDepth = String.format(Locale.US, "%.1f", scrollValue),
                eventContext = "comments"
            ),
            adapters
        )
    }

    /**
     * Unlike the other scroll events, this one carries contentSource. When the params are
     * null, that field is sent as null.
     */
    override fun sendReadMore(
        feedId: String,
        screen: String,
        scrollValue: Float,
        responseContentSourceParams: ContentSourceAnalyticsParams?
    ) {
        sendEvent(
            AnalyticsEvent2.FD_SCROLL,
            AnalyticsBody(
                eventDetails = EventDetails(feedId, screen),
                scrollDepth = String.format(Locale.US, "%.1f", scrollValue),
                eventContext = "read_more",
                contentSource = responseContentSourceParams?.getResponseContentSource()
            ),
            adapters
        )
    }

    /**
     * duration is sent as text in materialName, stepOrder goes into step, and instruction goes
     * into clickPosition, where it may be null.
     */
    override fun sendDuration(
        instruction: Int?,
        stepOrder: Int,
        duration: Int,
        feedId: String,
        screen: String
    ) {
        sendEvent(
            AnalyticsEvent2.FD_CONTENT_TABLE,
            AnalyticsBody(
                interactionEvent = InteractionEvent.CLICK,
                materialName = duration.toString(),
                step = stepOrder,
                eventDetails = EventDetails(feedId, screen),
                clickPosition = instruction
            ),
            adapters
        )
    }

    /**
     * sendComment and sendLike both go to FD_CONTENT_TABLE. They are told apart only by
     * interactionEvent, HIDE here versus SHOW.
     */
    override fun sendComment(hint: Int?, feedId: String, screen: String) {
        sendEvent(
            AnalyticsEvent2.FD_CONTENT_TABLE,
            AnalyticsBody(
                interactionEvent = InteractionEvent.HIDE,
                clickPosition = hint,
                eventDetails = EventDetails(feedId, screen)
            ),
            adapters
        )
    }

    /**
     * This method and sendTimeInView share eventContext "main_content". They differ only in
     * actionType, "content_1" versus "content_0.5".
     */
    override fun sendAnswerScroll(feedId: String, screen: String, scrollValue: Float) {
        sendEvent(
            AnalyticsEvent2.FD_SCROLL,
            AnalyticsBody(
                eventDetails = EventDetails(feedId, screen),
                scrollDepth = String.format(Locale.US, "%.1f", scrollValue),
                actionType = "content_1",
                eventContext = "main_content"
            ),
            adapters
        )
    }

    override fun sendTimeInView(feedId: String, screen: String, scrollValue: Float) {
        sendEvent(
            AnalyticsEvent2.FD_SCROLL,
            AnalyticsBody(
                eventDetails = EventDetails(feedId, screen),
                scrollDepth = String.format(Locale.US, "%.1f", scrollValue),
                actionType = "content_0.5",
                eventContext = "main_content"
            ),
            adapters
        )
    }

    override fun sendLike(hint: Int?, feedId: String, screen: String) {
        sendEvent(
            AnalyticsEvent2.FD_CONTENT_TABLE,
            AnalyticsBody(
                interactionEvent = InteractionEvent.SHOW,
                clickPosition = hint,
                eventDetails = EventDetails(feedId, screen)
            ),
            adapters
        )
    }

    /**
     * location fills materialType, detail fills materialName, and materialAction fills actionType.
     * The field names do not match the parameter names, so keep this mapping when editing.
     */
    override fun sendMaterialClick(
        location: ClickLocation,
        detail: MaterialDetail,
        materialAction: MaterialAction,
        eventAction: InteractionEvent,
        hint: Int?,
        feedId: String,
        screen: String
    ) {
        sendEvent(
            AnalyticsEvent2.FD_CONTENT_ACTIONS,
            AnalyticsBody(
                materialType = location.value,
                materialName = detail.value,
                actionType = materialAction.value,
                interactionEvent = eventAction,
                clickPosition = hint,
                eventDetails = EventDetails(feedId, screen)
            ),
            adapters
        )
    }
}
