/*
 * Defines the profile screen's analytics events as a sealed set, each tagged with an
 * AnalyticsEvent2 type and carrying a payload for the trackers. Each payload getter builds a new
 * AnalyticsBody on every read, so the chosen app or user id comes straight from that event's own
 * fields. A ProfileEvent implementation receives these events through EventHandler and uses
 * isTrackable to decide whether to send them.
 */
package app.profile.event

import app.analytics2.TrackableEvent
import app.analytics2.EventHandler
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

interface ProfileEvent : EventHandler<ProfileEvent.Event> {
    sealed class Event(val type: AnalyticsEvent2) : TrackableEvent {

        /**
         * Shares FD_SHARE with ChosenAppForShare; the two are told apart by interaction, CLICK
         * here versus SEND once an app has been picked.
         */
        data object OnShareAppClick : Event(AnalyticsEvent2.FD_SHARE) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = InteractionEvent.CLICK,
                    eventDetails = EventDetails(
                        screenClass = Screen.PROFILE.viewName
                    ),
                    eventContent = "button",
                    contentBlockType = "app"
                )
        }

        data class ChosenAppForShare(val chosenApp: String) : Event(AnalyticsEvent2.FD_SHARE) {
            /**
             * A blank name such as "" or "  " marks the event untrackable, so the handler sends
             * nothing; this is the only event here that overrides the check.
             */
            override fun isTrackable(): Boolean = !chosenApp.isBlank()

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = InteractionEvent.SEND,
                    eventContent = chosenApp,
                    url = "https://share.example/app",
                    contentBlockType = "app",
                    eventDetails = EventDetails(
                        screenClass = Screen.PROFILE.viewName,
                    )
                )
        }

        data object GoToShoppingList : Event(AnalyticsEvent2.FD_SHOPPING_LIST) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = InteractionEvent.CLICK,
                    eventContent = "go_to_list",
                    eventLocation = "profile",

                    eventDetails = EventDetails(
                        screenClass = Screen.PROFILE.viewName
                    ),
                )
        }

        /**
         * fdProfileId prefixes the user id, e.g. userId "42" gives "profile_42".
         */
        data class OnPrivateProfileBannerClick(val userId: String) : Event(AnalyticsEvent2.FD_BUTTON_CLICK) {
            /**
             * Sets only contentBlockType and details, so every other AnalyticsBody field takes its
             * default value.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    contentBlockType = "user_profile",
                    eventDetails = EventDetails(
                        screenClass = Screen.PROFILE.viewName,
                        fdProfileId = "profile_$userId"
                    )
                )
        }
    }
}
