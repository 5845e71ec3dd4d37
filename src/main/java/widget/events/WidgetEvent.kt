/*
 * Models the analytics events a weekly-menu widget emits and the handler contract that receives
 * them. Each Event subtype fixes its AnalyticsEvent2 type through the constructor and builds a new
 * AnalyticsBody in its payload getter on every read, so the body reflects current field values.
 * isTrackable lets a handler choose between sending an event and reporting it. The value classes
 * and enums wrap the raw ids, titles and string codes used inside those payloads.
 */
package widget.events

import app.analytics2.TrackableEvent
import app.analytics2.EventHandler
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.screens.Screen

sealed interface WidgetEvent : EventHandler<WidgetEvent.Event> {
  /**
   * Wraps a raw Int id; WidgetClick turns it into a string eventContent, or null when no id is
   * given.
   */
  @JvmInline
  value class RecipeId(val value: Int)

  @JvmInline
  value class Title(val value: String)

  /**
   * Maps where the widget action happened to the string sent as eventLocation.
   */
  enum class EventLocation(private val value: String) {
    App("app"),
    SystemSettings("system_settings");

    fun getPayload() = value
  }

  /**
   * These lowercase strings become the eventContent of the WidgetStatus event.
   */
  enum class WidgetStatus(private val value: String) {
    Load("load"),
    Error("error"),
    Plug("plug"),
    Success("success");

    fun getPayload() = value
  }

  sealed class Event(private val eventType: AnalyticsEvent2) : TrackableEvent {
    /**
     * Events that don't override this use the TrackableEvent default.
     */
    override fun isTrackable(): Boolean = super.isTrackable()
    fun getEventType() = eventType

    data class WidgetClick(
      private val recipeId: RecipeId? = null,
      private val title: Title) : Event(AnalyticsEvent2.FD_WEEKLY_MENU_WIDGET_CLICK) {
      /**
       * A blank title such as "" or "  " makes the click untrackable whatever the recipeId, which
       * may be null.
       */
      override fun isTrackable() = !title.value.isBlank()

      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          eventContent = recipeId?.value?.toString(),
          eventContext = title.value,
          eventDetails = EventDetails(screenClass = Screen.DEVICE_HOME_SCREEN.viewName)
        )
    }

    data class WidgetStatus(
      private val widgetStatus: WidgetEvent.WidgetStatus,
      private val context: String?) : Event(AnalyticsEvent2.FD_WEEKLY_MENU_WIDGET_STATUS) {
      /**
       * Each WidgetStatus payload listed above is a non-blank literal, so this check passes for
       * every current value.
       */
      override fun isTrackable() = !widgetStatus.getPayload().isBlank()

      override val payload: AnalyticsBody get() =
        AnalyticsBody(eventContent = widgetStatus.getPayload(),
          eventContext = context,
          eventDetails = EventDetails(screenClass = Screen.WEEKLY_MENU.viewName)
        )
    }

    /**
     * Shares its event type with the three data objects below; isSuccess and eventContent tell
     * them apart, e.g. isSuccess=true/"add" here versus isSuccess=false/"add" for AddWidget.
     */
    data class WidgetAdded(private val eventLocation: EventLocation) : Event(AnalyticsEvent2.FD_WEEKLY_MENU_WIDGET) {
      override fun isTrackable() = !eventLocation.getPayload().isBlank()

      override val payload: AnalyticsBody get() {
        val isAddedFromSystemSettings = eventLocation.getPayload() == EventLocation.App.getPayload()

        // App picks the weekly-menu screen class; SystemSettings picks the device home screen.
        val screen = if(isAddedFromSystemSettings) {
          Screen.WEEKLY_MENU.viewName
        } else {
          Screen.DEVICE_HOME_SCREEN.viewName
        }

        return AnalyticsBody(
          eventLocation = eventLocation.getPayload(),
          isSuccess = true,
          eventContent = "add",
          eventDetails = EventDetails(screenClass = screen)
        )
      }
    }

    /**
     * These three data objects have no fields of their own, so each builds the same fixed body on
     * every read and uses the inherited isTrackable.
     */
    data object WidgetCardClosed : Event(AnalyticsEvent2.FD_WEEKLY_MENU_WIDGET) {
      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          eventLocation = EventLocation.App.getPayload(),
          isSuccess = true,
          eventContent = "close",
          eventDetails = EventDetails(screenClass = Screen.WEEKLY_MENU.viewName)
        )
    }

    data object WidgetDeleted : Event(AnalyticsEvent2.FD_WEEKLY_MENU_WIDGET) {
      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          eventLocation = EventLocation.SystemSettings.getPayload(),
          isSuccess = true,
          eventContent = "delete",
          eventDetails = EventDetails(screenClass = Screen.DEVICE_HOME_SCREEN.viewName)
        )
    }

    data object AddWidget : Event(AnalyticsEvent2.FD_WEEKLY_MENU_WIDGET) {
      override val payload: AnalyticsBody get() =
        AnalyticsBody(
          eventLocation = EventLocation.App.getPayload(),
          isSuccess = false,
          eventContent = "add",
          eventDetails = EventDetails(screenClass = Screen.WEEKLY_MENU.viewName)
        )
    }
  }
}
