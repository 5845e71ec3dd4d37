/*
 * Defines the events FdEventLogger accepts: each FdEvent carries the AnalyticsEvent2 destination
 * the logger sends it under, and builds its AnalyticsBody payload when asked.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent

interface FdEventTracker : EventHandler<FdEventTracker.FdEvent> {

  sealed class FdEvent(val destination: AnalyticsEvent2) : TrackableEvent {

    data class FdSpecButtonClick(
      private val linkUrl: String,
      private val analyticsContext: String,
      private val screenClass: String,
    ) : FdEvent(destination = AnalyticsEvent2.FD_SPEC_BUTTON) {

      /**
       * Rebuilt on every read: a CLICK body whose url, context and screen class are the
       * constructor values, passed on unchanged.
       */
      override val payload: AnalyticsBody
        get() {
          return AnalyticsBody(
            interactionEvent = InteractionEvent.CLICK,
            url = linkUrl,
            eventContext = analyticsContext,
            eventDetails = EventDetails(screenClass = screenClass),
          )
        }
    }
  }
}
