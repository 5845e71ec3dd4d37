/*
 * Models the analytics events raised on profile screens as a sealed hierarchy, so a handler can
 * match every case. Each event fixes its event type through the ProfileEvent constructor and
 * checks its own required fields in isTrackable. Because payload is a getter, it builds a fresh
 * AnalyticsBody on each read. Most events identify the profile as "profile_" plus userId, in
 * eventLabel, in fdProfileId or in both. ProfileAnalyticsTracker calls isTrackable first and reads
 * payload whichever way the check goes.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import analytics.ClickLocation
import app.screens.Screen

/**
 * Events raised from profile screens. Each event carries its own event type, and payload builds
 * the body dispatched with it.
 */
interface ProfileAnalytics : EventHandler<ProfileAnalytics.ProfileEvent> {
    sealed class ProfileEvent(val eventType: AnalyticsEvent2) : TrackableEvent {
        /**
         * Declaring isTrackable abstract again overrides any default from TrackableEvent, so every
         * profile event must state its own check.
         */
        abstract override fun isTrackable(): Boolean

        /**
         * With userId "42", both eventLabel and fdProfileId become "profile_42". The screen is
         * PROFILE_PUBLIC whatever screen raised the event.
         */
        data class ShareProfile(val userId: String) : ProfileEvent(AnalyticsEvent2.FD_SHARE) {
            override fun isTrackable(): Boolean = userId.isNotBlank()

            override val payload: AnalyticsBody get() = AnalyticsBody(
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(screenName = Screen.PROFILE_PUBLIC.screenName, fdProfileId = "profile_$userId"),
                eventContent = "icon",
                eventLabel = "profile_$userId",
            )
        }

        /**
         * Only userId is checked, so feedId, materialFeedId and screen may be null, and a null
         * screen gives a null screenName. Unlike the share events, no interactionEvent is set.
         */
        data class AuthorBlockClick(
            val userId: String,
            val feedId: String?,
            val materialFeedId: String? = null,
            val screen: Screen?,
            val location: ClickLocation,
        ) : ProfileEvent(AnalyticsEvent2.FD_NAV_AUTHOR) {
            override fun isTrackable(): Boolean = userId.isNotBlank()

            override val payload: AnalyticsBody get() = AnalyticsBody(
                eventDetails = EventDetails(feedId = feedId, screenName = screen?.screenName),
                eventLabel = "profile_$userId",
                eventLocation = location.value,
                materialId = materialFeedId,
            )
        }

        /**
         * The payload has the same shape as UnsubscribeClick, and the two differ only in event
         * type. Here screen is required, while location may be null.
         */
        data class SubscribeClick(
            val userId: String,
            val feedId: String? = null,
            val screen: Screen,
            val materialFeedId: String? = null,
            val location: ClickLocation? = null,
        ) : ProfileEvent(AnalyticsEvent2.FD_SUBSCRIBE) {
            override fun isTrackable(): Boolean = userId.isNotBlank()

            override val payload get() = AnalyticsBody(
                eventDetails = EventDetails(feedId = feedId, screenName = screen.screenName),
                eventLabel = "profile_$userId",
                eventLocation = location?.value,
                materialId = materialFeedId,
            )
        }

        data class UnsubscribeClick(
            val userId: String,
            val feedId: String? = null,
            val screen: Screen,
            val materialFeedId: String? = null,
            val location: ClickLocation? = null,
        ) : ProfileEvent(AnalyticsEvent2.FD_UNSUBSCRIBE) {
            override fun isTrackable(): Boolean = userId.isNotBlank()

            override val payload get() = AnalyticsBody(
                eventDetails = EventDetails(feedId = feedId, screenName = screen.screenName),
                eventLabel = "profile_$userId",
                eventLocation = location?.value,
                materialId = materialFeedId,
            )
        }

        data class ChosenAppForShare(
            val chosenApp: String,
            val url: String,
            val userId: String,
        ) : ProfileEvent(AnalyticsEvent2.FD_SHARE) {
            /**
             * Only chosenApp is checked, so a blank userId still sends, with the label "profile_".
             * This event shares FD_SHARE with ShareProfile, but its payload has SEND instead of
             * CLICK, and its eventContent holds the app name instead of "icon".
             */
            override fun isTrackable(): Boolean = chosenApp.isNotBlank()

            override val payload get() = AnalyticsBody(
                eventLabel = "profile_$userId",
                interactionEvent = InteractionEvent.SEND,
                eventDetails = EventDetails(screenName = Screen.PROFILE_PUBLIC.screenName, fdProfileId = "profile_$userId"),
                eventContent = chosenApp,
                url = url,
            )
        }

        /**
         * The tab name goes in eventLabel, and the profile is carried only in eventDetails.
         */
        data class TabSwitch(
            val tab: String,
            val userId: String,
        ) : ProfileEvent(AnalyticsEvent2.FD_TAB_CLICK) {
            /**
             * This empty companion gives extension functions declared on TabSwitch.Companion a
             * receiver.
             */
            companion object {}

            /**
             * userId is not checked, so a blank one yields fdProfileId "profile_".
             */
            override fun isTrackable(): Boolean = tab.isNotBlank()

            override val payload get() = AnalyticsBody(
                eventDetails = EventDetails(screenName = Screen.PROFILE_PUBLIC.screenName, fdProfileId = "profile_$userId"),
                eventLabel = tab,
            )
        }

        /**
         * A negative position, such as -1, would be sent as clickPosition 0, so it makes the event
         * untrackable. feedIdTarget must also be non-blank.
         */
        data class MaterialClick(
            val feedIdTarget: String,
            val position: Int,
            val userId: String
        ) : ProfileEvent(AnalyticsEvent2.FD_MATERIAL_CLICK) {
            /**
             * Takes a zero-based index, so the first item (0) is sent as clickPosition 1.
             */
            override fun isTrackable(): Boolean = feedIdTarget.isNotBlank() && position >= 0

            /**
             * For example, position 2 is sent as clickPosition 3, with feedIdTarget as the
             * eventLabel.
             */
            override val payload get() = AnalyticsBody(
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(screenName = Screen.PROFILE_PUBLIC.screenName, fdProfileId = "profile_$userId"),
                eventContent = "in-content",
                // Positions are reported starting from 1
                clickPosition = position + 1,
                eventLabel = feedIdTarget,
            )
        }
    }
}
