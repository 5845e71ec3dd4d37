/*
 * Routes weekly-menu events by their own isTrackable check. Trackable ones pass their feature and
 * payload, with the tracker list, to sendEvent. Others go to the error reporter as non-fatal
 * IllegalArgumentExceptions.
 */
package app.welnevio.event

import app.analytics2.AdapterDispatcher
import app.analytics2.ErrorReporter
import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class EventDispatcher(
  private val adapters: List<AnalyticsTracker>,
  private val nonFatalCrashlytics: ErrorReporter
):
  WelneVioEvent,
  AdapterDispatcher
{
  override fun onEvent(event: WelneVioEvent.Event) {
    if (event.isTrackable()) {
      sendEvent(event.feature, event.payload, adapters)
    } else {
      // A rejected event is never sent; its toString text and payload go to the reporter with the
      // exception.
      reportInvalidArgument(
        text = event.toString(),
        analyticsBody = event.payload,
        errorReporter = nonFatalCrashlytics,
        exception = IllegalArgumentException("Invalid params $event")
      )
    }
  }
}
