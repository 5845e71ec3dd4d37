/*
 * Defines the weekly-menu analytics events, each building an AnalyticsBody tagged with the
 * weekly-menu screen class. Events that carry user values override isTrackable, so EventDispatcher
 * reports blank or non-positive values instead of sending them. Inline value classes keep the two
 * weekday strings and the recipe id apart at call sites.
 */
package app.welnevio.event

import app.analytics2.TrackableEvent
import app.analytics2.EventHandler
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.InteractionEvent
import app.analytics4.EventDetails
import app.article.prefixedKey
import app.article.ContentType
import app.hex.isBlankText
import app.screens.Screen

interface WelneVioEvent: EventHandler<WelneVioEvent.Event> {
  /**
   * feature is the event name passed on when sending; only FdScroll replaces the FD_WEEK_MENU
   * default.
   */
  sealed class Event(val feature: AnalyticsEvent = AnalyticsEvent.FD_WEEK_MENU): TrackableEvent {
    /**
     * Defers to TrackableEvent; subclasses that carry user-supplied values override this to reject
     * blank or invalid ones.
     */
    override fun isTrackable(): Boolean {
      return super.isTrackable()
    }

    data object FdScroll: Event(AnalyticsEvent.FD_SCROLL) {
      /**
       * payload is a getter, so each read builds a new AnalyticsBody.
       */
      override val payload get() =
        AnalyticsBody(
          contentBlockType = "weekly_menu_widget",
          eventDetails = EventDetails(
            screenClass = Screen.WEEKLY_MENU.viewName
          )
        )
    }

    /**
     * The tapped day goes in eventContent and the previously selected day in eventLocation.
     */
    data class TapWeekDay(val selectedWeekDay: SelectedWeekDay, val tappedWeekDay: TappedWeekDay): Event() {
      override val payload get() =
        AnalyticsBody(
          eventContent = tappedWeekDay.value,
          eventLocation = selectedWeekDay.value,
          interactionEvent = InteractionEvent.CLICK,
          eventDetails = EventDetails(
            screenClass = Screen.WEEKLY_MENU.viewName
          )
        )

      /**
       * Fails if either day string is blank, for example tapping "mon" while the selected day is
       * empty.
       */
      override fun isTrackable() = !isBlankText(selectedWeekDay.value) && !isBlankText(tappedWeekDay.value)
    }

    /**
     * The payload is fixed and carries no user input, so the inherited isTrackable applies.
     */
    data object TapShareWelneVio: Event() {
      override val payload get() =
        AnalyticsBody(
          eventContent = "share",
          eventLocation = "week_menu",
          contentBlockType = "navbar",
          interactionEvent = InteractionEvent.CLICK,
          eventDetails = EventDetails(
            screenClass = Screen.WEEKLY_MENU.viewName
          )
        )
    }

    data class TapRecipe(val selectedWeekDay: SelectedWeekDay, val tappedRecipeId: TappedRecipeId): Event() {
      /**
       * The recipe id goes into feedId with the recipe content-type prefix, and no eventContent is
       * set.
       */
      override val payload get() =
        AnalyticsBody(
          eventLocation = selectedWeekDay.value,
          interactionEvent = InteractionEvent.CLICK,
          eventDetails = EventDetails(
            screenClass = Screen.WEEKLY_MENU.viewName,
            feedId = ContentType.RECIPE.prefixedKey(tappedRecipeId.value)
          )
        )

      /**
       * Needs a non-blank selected day and a recipe id above zero, so an id of 0 or below is
       * reported rather than sent.
       */
      override fun isTrackable() = !isBlankText(selectedWeekDay.value) && tappedRecipeId.value > 0
    }
  }

  @JvmInline
  value class SelectedWeekDay(val value: String)

  @JvmInline
  value class TappedRecipeId(val value: Int)

  @JvmInline
  value class TappedWeekDay(val value: String)
}
