package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.eventparams.CommentParams

/**
 * Reports every callback as an FD_COMMENTS event, keyed by screen and commentId.
 */
class CommentEventTracker(
    private val adapters: List<AnalyticsTracker>,
) : AdListener, EventSender {

    override fun onAdLoaded(params: CommentParams) {
        val details = EventDetails(
            screenName = params.screen.viewName,
            anchorName = params.commentId
        )
        // Also reports CLICK, like onAdClicked. The author name is what sets this event apart, and
        // it is null when author is null.
        dispatch(
            title = AnalyticsEvent2.FD_COMMENTS,
            body = AnalyticsBody(
                screenContext = params.author?.name,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = details,
            ),
            adapters = adapters
        )
    }

    override fun onAdClicked(params: CommentParams) {
        val details = EventDetails(
            screenName = params.screen.viewName,
            anchorName = params.commentId
        )
        dispatch(
            title = AnalyticsEvent2.FD_COMMENTS,
            body = AnalyticsBody(
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = details,
            ),
            adapters = adapters,
        )
    }

    override fun onAdClosed(params: CommentParams) {
        val details = EventDetails(
            screenName = params.screen.viewName,
            anchorName = params.commentId
        )
        // SUBMIT carries isSuccess as validation, so failed and successful closes share one event
        // name.
        dispatch(
            title = AnalyticsEvent2.FD_COMMENTS,
            body = AnalyticsBody(
                validation = params.isSuccess,
                interactionEvent = InteractionEvent.SUBMIT,
                eventDetails = details,
            ),
            adapters = adapters,
        )
    }
}
