/*
 * Forwards each trackable FdEvent to the adapters under the event's own destination; an
 * untrackable event goes to the error reporter with a new IllegalArgumentException, which is never
 * thrown, and nothing is sent.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class FdEventLogger(
  private val adapters: List<AnalyticsTracker>,
  private val nonFatalCrashlytics: ErrorReporter,
) : FdEventTracker, EventSender {

  override fun onEvent(event: FdEventTracker.FdEvent) {
    if (!event.isTrackable()) {
      event.isTrackable()
      val e = IllegalArgumentException("Invalid params $event")
      reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, e)
      return
    }

    sendEvent(
      eventType = event.destination,
      body = event.payload,
      adapters = adapters
    )
  }
}
