/*
 * Defines the recipes screen's analytics events as subclasses of a sealed class handled through
 * EventHandler. Each subclass passes its AnalyticsEvent type to the base constructor. Each
 * overrides isTrackable to say whether it should be reported, and builds a new AnalyticsBody on
 * every read of payload. All of them report Screen.RECIPES as the screen class. They mirror the
 * feed events but add a section-based navigation event.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen
import app.analytics2.EventHandler
import app.analytics2.TrackableEvent

interface RecipeAnalyticsEvent : EventHandler<RecipeAnalyticsEvent.RecipeEvent> {
    sealed class RecipeEvent constructor(val type: AnalyticsEvent) : TrackableEvent {

        abstract override fun isTrackable(): Boolean

        /**
         * Trackable only when a section is given. eventContent is the lowercased enum name, so
         * WEEK_MENU becomes "week_menu".
         */
        class RecipeNavTapEvent(private val title: String, private val section: RecipeSection?) : RecipeEvent(AnalyticsEvent.FD_NAV_CONTENT_TAP) {
            override fun isTrackable(): Boolean {
                return section != null
            }

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    title = title,
                    eventContent = section?.name?.lowercase(),
                    eventDetails = EventDetails(
                        screenClass = Screen.RECIPES.viewName
                    )
                )

            companion object {
                // Renaming a constant changes the reported eventContent string.
                enum class RecipeSection { WHAT_TO_COOK, WEEK_MENU, RECIPE_RANDOM }
            }
        }

        /**
         * A negative position marks the click as not trackable.
         */
        class RecipeMaterialClickEvent(
            private val context: String,
            private val title: String,
            private val feedId: String,
            private val position: Int
        ) : RecipeEvent(AnalyticsEvent.FD_MATERIAL_CLICK) {
            override fun isTrackable(): Boolean {
                return position >= 0
            }

            /**
             * position is zero-based, so position 4 is reported as clickPosition 5.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    title = title,
                    eventLocation = context,
                    eventContent = feedId,
                    clickPosition = position + 1,
                    eventDetails = EventDetails(screenClass = Screen.RECIPES.viewName)
                )

            companion object
        }

        /**
         * Trackable only with a subtitle. The title is sent as eventLocation, not as title,
         * matching the feed's search-tags event.
         */
        class RecipeSearchTagsEvent(private val title: String, private val subtitle: String?) : RecipeEvent(AnalyticsEvent.FD_SEARCH_TAGS) {
            override fun isTrackable(): Boolean {
                return subtitle != null
            }

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = InteractionEvent.CLICK,
                    eventLocation = title,
                    eventContent = subtitle,
                    eventDetails = EventDetails(
                        screenClass = Screen.RECIPES.viewName
                    )
                )

            companion object
        }

    }
}
