package app.profile.event

import app.analytics2.TrackableEvent as BaseEvent
import app.analytics2.EventHandler as EventSource
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

interface ProfileEvent : EventSource<ProfileEvent.Event> {
    /**
     * Payloads are getters, so a new AnalyticsBody is built on every read.
     */
    sealed class Event(val type: AnalyticsEvent2) : BaseEvent {

        /**
         * Shares FD_SHARE with ChosenAppForShare; the action tells them apart (CLICK for opening
         * share, SEND for the chosen target).
         */
        data object OnShareAppClick : Event(AnalyticsEvent2.FD_SHARE) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    action = InteractionEvent.CLICK,
                    eventDetails = EventDetails(
                        pageName = Screen.PROFILE.viewName
                    ),
                    type = "button",
                    objectType = "app"
                )
        }

        data class ChosenAppForShare(val chosenApp: String) : Event(AnalyticsEvent2.FD_SHARE) {
            /**
             * An empty or whitespace-only app name makes the event untrackable, so the handler
             * never sends it.
             */
            override fun isTrackable(): Boolean = !chosenApp.isBlank()

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    action = InteractionEvent.SEND,
                    type = chosenApp,
                    objectId = "https://share.example/app",
                    objectType = "app",
                    eventDetails = EventDetails(
                        pageName = Screen.PROFILE.viewName,
                    )
                )
        }

        data object GoToShoppingList : Event(AnalyticsEvent2.FD_SHOPPING_LIST) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    action = InteractionEvent.CLICK,
                    type = "go_to_list",
                    subjectType = "profile",

                    eventDetails = EventDetails(
                        pageName = Screen.PROFILE.viewName
                    ),
                )
        }

        /**
         * buttonId prefixes the user id, e.g. userId "42" gives "profile_42".
         */
        data class OnPrivateProfileBannerClick(val userId: String) : Event(AnalyticsEvent2.FD_BUTTON_CLICK) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    objectType = "user_profile",
                    eventDetails = EventDetails(
                        pageName = Screen.PROFILE.viewName,
                        buttonId = "profile_$userId"
                    )
                )
        }
    }
}
