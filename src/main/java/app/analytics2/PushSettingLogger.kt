/*
 * Sends every trackable PushSettingEvent under the fixed FD_SETTING_PUSH type, whatever its
 * subtype. An untrackable one, such as a permission event from a screen other than settings or
 * onboarding, is reported and dropped.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsEvent2
import app.dispatch.reportInvalidArgument

class PushSettingLogger(
  private val adapters: List<AnalyticsTracker>,
  private val nonFatalCrashlytics: ErrorReporter,
) : PushSettingTracker, EventSender {

  override fun onEvent(event: PushSettingTracker.PushSettingEvent) {
    if (!event.isTrackable()) {
      event.isTrackable()
      val e = IllegalArgumentException("Invalid params $event")
      reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, e)
      return
    }

    sendEvent(
      eventType = AnalyticsEvent2.FD_SETTING_PUSH,
      body = event.payload,
      adapters = adapters
    )
  }
}
