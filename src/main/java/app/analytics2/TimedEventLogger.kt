/*
 * Sends trackable LinkEvents under each event's own eventType and attaches RandomIds only for
 * UsualLinkOpening. Untrackable events are reported to the error reporter and are not sent.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument
import java.util.Date

class TimedEventLogger(
  private val adapters: List<AnalyticsTracker>,
  private val nonFatalCrashlytics: ErrorReporter,
) : LinkAnalytics, EventSender, TimedEventTracker {

  override fun onEvent(event: LinkAnalytics.LinkEvent) {
    if (!event.isTrackable()) {
      event.isTrackable()
      val e = IllegalArgumentException("Invalid params $event")
      reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, e)
      return
    }

    // Pairs the event's random value with the current epoch milliseconds; any other LinkEvent
    // subtype gives null options.
    val randomIds =
      (event as? LinkAnalytics.LinkEvent.UsualLinkOpening)?.let { RandomIds(it.random, Date().time) }

    sendEvent(
      eventType = event.eventType,
      body = event.payload,
      adapters = adapters,
      options = randomIds,
    )
  }
}
