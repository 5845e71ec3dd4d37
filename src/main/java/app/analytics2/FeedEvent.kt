/*
 * Describes feed analytics events as a sealed hierarchy: each subclass fixes its AnalyticsEvent2
 * type through the BaseEvent constructor, builds an AnalyticsBody in a payload getter each time it
 * is read, and may override isTrackable to reject bad input. FeedTracker.onEvent checks
 * isTrackable first, then either sends type and payload to every adapter or reports the event and
 * its payload as a non-fatal error. So each payload getter runs in both cases and must still build
 * from invalid data.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.SubscriptionAnalyticsData
import app.screens.Screen
import app.analytics2.EventHandler

interface FeedEvent : EventHandler<FeedEvent.BaseEvent> {

    sealed class BaseEvent(val type: AnalyticsEvent2) : TrackableEvent {
        abstract override val payload: AnalyticsBody
        override fun isTrackable(): Boolean = super.isTrackable()

        data class OnAuthorBlockClick(
            private val userId: String
        ) : BaseEvent(AnalyticsEvent2.FD_NAV_AUTHOR) {
            // A blank id such as "" or "  " makes the event untrackable, yet the payload built for
            // the error report still reads "profile_" followed by that id.
            override fun isTrackable(): Boolean = !userId.isBlank()

            override val payload: AnalyticsBody get() {
                val details =
                    EventDetails(screenClass = Screen.SUBSCRIPTIONS.viewName)
                return AnalyticsBody(
                    eventContent = "subscribe_recommend",
                    eventDetails = details,
                    eventLabel = "profile_$userId"
                )
            }

            companion object
        }

        data class OnMyFeedClick(
            private val userId: String
        ) : BaseEvent(AnalyticsEvent2.FD_BUTTON_CLICK) {
            /**
             * Has no isTrackable override, so the BaseEvent rule applies; the profile id goes into
             * fdProfileId of the details, while the label is the fixed "personal_feed".
             */
            override val payload: AnalyticsBody get() {
                val details =
                    EventDetails(
                        screenClass = Screen.SUBSCRIPTIONS.viewName,
                        fdProfileId = "profile_$userId"
                    )
                val eventLabel = "personal_feed"
                return AnalyticsBody(
                    eventLabel = eventLabel,
                    eventDetails = details,
                )
            }
        }

        data class OnAuthorSubscribeSuccessfully(
            private val analyticsData: SubscriptionAnalyticsData
        ) : BaseEvent(AnalyticsEvent2.FD_SUBSCRIBE) {
            override fun isTrackable(): Boolean = !analyticsData.userId.toString().isBlank()

            /**
             * Page info and location pass through as given; for userId 42 the label becomes
             * "profile_42".
             */
            override val payload: AnalyticsBody get() {
                val details = analyticsData.pageInfo
                val profileId = "profile_${analyticsData.userId}"
                val eventName = analyticsData.location
                return AnalyticsBody(eventContent = eventName, eventDetails = details, eventLabel = profileId)
            }
        }

        data class OnAuthorUnsubscribeSuccessfully(
            private val analyticsData: SubscriptionAnalyticsData
        ) : BaseEvent(AnalyticsEvent2.FD_UNSUBSCRIBE) {
            override fun isTrackable(): Boolean = !analyticsData.userId.toString().isBlank()

            override val payload: AnalyticsBody get() {
                val details = analyticsData.pageInfo
                val profileId = "profile_${analyticsData.userId}"
                val eventName = analyticsData.location
                return AnalyticsBody(eventContent = eventName, eventDetails = details, eventLabel = profileId)
            }
        }
    }
}
