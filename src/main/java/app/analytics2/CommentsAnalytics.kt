/*
 * Reports the "my comments" screen to every adapter through sendEvent. One callback reports a
 * count as event content with a click interaction. The other sends a screen view that carries the
 * count inside EventDetails. Both always use MY_COMMENTS_SCREEN as the screen class.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

class CommentsAnalytics(private val adapters: List<AnalyticsTracker>) : SizeListener, EventSender {

    /**
     * The count is sent as text, so size 3 gives eventContent "3".
     */
    override fun onSizeChanged(size: Int) {
        sendEvent(
                AnalyticsEvent.FD_MY_COMMENTS,
                AnalyticsBody(
                        eventContent = size.toString(),
                        interactionEvent = InteractionEvent.CLICK,
                        eventDetails = EventDetails(
                            screenClass = Screen.MY_COMMENTS_SCREEN.viewName
                        )
                ),
                adapters
        )
    }

    /**
     * A null size is passed straight into fdComments, so the screen view is still sent, just
     * without a count.
     */
    override fun onSizeSelected(size: Int?) {
        sendEvent(
                AnalyticsEvent.FD_SCREEN_VIEW,
                AnalyticsBody(
                        eventDetails = EventDetails(
                            screenClass = Screen.MY_COMMENTS_SCREEN.viewName,
                            fdComments = size
                        )
                ),
                adapters
        )
    }
}
