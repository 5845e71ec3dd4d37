/*
 * Defines the navigation-content events. Each subclass passes its AnalyticsEvent2 type to the base
 * class, which exposes it through getFeedType, and builds its body in payload. NavContentTap
 * records which titled block was tapped and on which screen.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.screens.Screen

interface NavContentEvent : EventHandler<NavContentEvent.NavContentEventBase> {
    sealed class NavContentEventBase(
        private val feedType: AnalyticsEvent2,
    ) : TrackableEvent {

        abstract override fun isTrackable(): Boolean

        fun getFeedType() = feedType

        data class NavContentTap(
            private val blockTitle: String,
            private val block: NavBlock?,
            private val analyticsScreen: Screen = Screen.SERVICES
        ) : NavContentEventBase(AnalyticsEvent2.FD_NAV_CONTENT_TAP) {
            /**
             * A tap with no known block is rejected, so a logger can report it instead of sending
             * it.
             */
            override fun isTrackable(): Boolean
                = block != null
            override val payload: AnalyticsBody
                get() =
                    AnalyticsBody(
                        eventLocation = blockTitle,
                        eventContent = block?.name?.lowercase(),
                        eventDetails = EventDetails(
                            screenClass = analyticsScreen.viewName
                        )
                    )

            companion object {
                enum class NavBlock {
                    UGC, FAVORITE, MY_RECIPES, DISCOUNTS, SHOPPING_LIST, STORE, CART, ORDERS,
                    WEEK_MENU, WHAT_TO_COOK, RECIPE_RANDOM, BROADCAST, AI_CHATBOT
                }
            }

        }
    }
}
