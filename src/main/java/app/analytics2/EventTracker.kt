/*
 * Defines the button-click event that an EventTracker handles, with a payload built from the
 * constructor values and tagged as an in-content button.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics2.TrackableEvent

interface EventTracker : EventHandler<EventTracker.TrackedEvent> {
    sealed class TrackedEvent(val type: AnalyticsEvent2) : TrackableEvent {
        class ButtonClickEvent(
            private val screenClass: String,
            private val buttonText: String,
            private val feedId: String?,
            private val url: String
        ) : TrackedEvent(AnalyticsEvent2.FD_BUTTON_CLICK) {
            /**
             * Rebuilt on each read; a null feedId is passed through unchanged into the event
             * details.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventDetails = EventDetails(feedId = feedId, screenClass = screenClass),
                    contentBlockType = "in-content-button",
                    title = buttonText,
                    url = url,
                )
        }
    }
}
