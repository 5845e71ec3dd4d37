/*
 * Sends every trackable SortEvent under the fixed FD_SORT type with the event's payload. An
 * untrackable event is reported, with its string form, its payload and a new
 * IllegalArgumentException, and is not sent.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2
import app.dispatch.reportInvalidArgument

class SortFeedbackLogger(
  private val adapters: List<AnalyticsTracker>,
  private val nonFatalCrashlytics: ErrorReporter,
) : SortAnalytics, EventSender {

  override fun onEvent(event: SortAnalytics.SortEvent) {
    if (!event.isTrackable()) {
      event.isTrackable()
      val e = IllegalArgumentException("Invalid params $event")
      reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, e)
      return
    }

    sendEvent(
      eventType = AnalyticsEvent2.FD_SORT,
      body = event.payload,
      adapters = adapters
    )
  }
}
