/*
 * Declares three push-permission events: a permission answer, a settings view and a toggle tap.
 * Each turns its constructor values into an AnalyticsBody that PushSettingLogger sends. The two
 * screen-bound events limit themselves to two screens through isTrackable, so from any other
 * screen the logger reports them instead of sending them.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

interface PushSettingTracker : EventHandler<PushSettingTracker.PushSettingEvent> {

  sealed interface PushSettingEvent : TrackableEvent {

    data class PushPermissionGranted(
      private val isGranted: Boolean,
      private val analyticsScreen: Screen,
    ) : PushSettingEvent {

      /**
       * Only SETTINGS_SCREEN and ON_BOARDING_NOTIFICATION pass. Any other screen sends the event
       * down the logger's reporting path.
       */
      override fun isTrackable() =
        analyticsScreen == Screen.SETTINGS_SCREEN || analyticsScreen == Screen.ON_BOARDING_NOTIFICATION

      override val payload: AnalyticsBody
        get() {
          // true maps to "approve" and false to "disapprove"; the screen's viewName becomes the
          // screen class.
          val checked = if (isGranted) "approve" else "disapprove"
          val eventDetails = EventDetails(screenClass = analyticsScreen.viewName)

          return AnalyticsBody(
            eventLocation = "system_window",
            interactionEvent = InteractionEvent.CLICK,
            eventContent = checked,
            eventDetails = eventDetails,
          )
        }
    }

    data class PushSettingsShow(private val analyticsScreen: Screen) : PushSettingEvent {

      override fun isTrackable() =
        analyticsScreen == Screen.SETTINGS_SCREEN || analyticsScreen == Screen.ON_BOARDING_NOTIFICATION

      override val payload: AnalyticsBody
        get() = AnalyticsBody(
          eventDetails = EventDetails(screenClass = analyticsScreen.viewName),
          interactionEvent = InteractionEvent.VIEW,
        )
    }

    /**
     * Adds no screen check of its own, and its payload has no screen class.
     */
    data class PushToggleTap(private val isChecked: Boolean) : PushSettingEvent {

      override val payload: AnalyticsBody
        get() {
          val checked = if (isChecked) "approve" else "disapprove"

          return AnalyticsBody(
            eventContext = "toggle_switch",
            interactionEvent = InteractionEvent.CLICK,
            eventContent = checked,
          )
        }
    }
  }
}
