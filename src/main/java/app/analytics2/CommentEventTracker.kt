/*
 * Turns comment-ad callbacks into analytics events. Each callback builds EventDetails from the
 * params' screen view name and content key, wraps it in an AnalyticsBody, and passes it to
 * EventSender's default dispatch, which sends it to every adapter. All three callbacks share the
 * FD_COMMENTS event name and differ only in their body fields.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import analyticsevents.AnalyticsEvent2 as CommentParams

class CommentEventTracker(
    private val adapters: List<AnalyticsTracker>,
) : CommentEventListener, EventSender {

    override fun onAdLoaded(params: CommentParams) {
        val details = EventDetails(
            screenName = params.screen.viewName,
            feedId = params.contentKey
        )
        // Loaded and clicked both tag CLICK. Only this one adds eventLocation, which is serialized
        // as null when params.location is null.
        dispatch(
            title = AnalyticsEvent2.FD_COMMENTS,
            body = AnalyticsBody(
                eventLocation = params.location?.name,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = details,
            ),
            adapters = adapters
        )
    }

    override fun onAdClicked(params: CommentParams) {
        val details = EventDetails(
            screenName = params.screen.viewName,
            feedId = params.contentKey
        )
        // No eventLocation is set here, so this body differs from onAdLoaded's only by that
        // missing field.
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
            feedId = params.contentKey
        )
        // SUBMIT carries the send result as isSuccess, so failed and successful closes share one event
        // name.
        dispatch(
            title = AnalyticsEvent2.FD_COMMENTS,
            body = AnalyticsBody(
                isSuccess = params.success,
                interactionEvent = InteractionEvent.SUBMIT,
                eventDetails = details,
            ),
            adapters = adapters,
        )
    }
}
