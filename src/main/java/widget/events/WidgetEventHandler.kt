/*
 * Dispatches widget analytics events: a trackable event is sent with its type and payload to every
 * tracker in adapters, while an untrackable one is reported as a non-fatal invalid argument
 * through the error reporter.
 */
package widget.events

import app.analytics2.ErrorReporter
import app.analytics2.EventSender
import app.analytics3.AnalyticsTracker
import app.dispatch.reportInvalidArgument

class WidgetEventHandler(
  private val adapters: List<AnalyticsTracker>,
  private val nonFatalCrashlytics: ErrorReporter
) : WidgetEvent, EventSender {
  override fun onEvent(event: WidgetEvent.Event) {
    if (event.isTrackable()) {
      sendEvent(event.getEventType(), event.payload, adapters)
    } else {
      event.isTrackable()
      reportInvalidArgument(event.toString(),
        event.payload, nonFatalCrashlytics, IllegalArgumentException("Invalid params $event"))
    }
  }
}
