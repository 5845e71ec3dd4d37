/*
 * Defines the feed screen's analytics events as subclasses of a sealed class handled through
 * EventHandler. Each subclass fixes its AnalyticsEvent type in the constructor call. It decides
 * through isTrackable whether it should be reported, and builds its AnalyticsBody in a payload
 * getter. Because payload is a getter, a new body is built from the stored fields on every read.
 * Every event reports Screen.ARTICLES as the screen class.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2 as AnalyticsEvent
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen
import app.analytics2.EventHandler
import app.analytics2.TrackableEvent

interface FeedAnalyticsEvent : EventHandler<FeedAnalyticsEvent.FeedEvent> {
    /**
     * type is chosen by each subclass and cannot be set by callers.
     */
    sealed class FeedEvent constructor(val type: AnalyticsEvent) : TrackableEvent {

        abstract override fun isTrackable(): Boolean

        /**
         * Trackable only with a subtitle. Note that blockTitle is sent as eventLocation, not as
         * title.
         */
        class SearchTagsEvent(private val blockTitle: String, private val subtitle: String?) : FeedEvent(AnalyticsEvent.FD_SEARCH_TAGS) {
            override fun isTrackable(): Boolean {
                return subtitle != null
            }

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = InteractionEvent.CLICK,
                    eventLocation = blockTitle,
                    eventContent = subtitle,
                    eventDetails = EventDetails(
                        screenClass = Screen.ARTICLES.viewName
                    )
                )

            companion object
        }

        /**
         * Same null-subtitle rule as SearchTagsEvent, but the title goes into the title field and
         * no interaction is set.
         */
        class NavContentTapEvent(private val title: String, private val subtitle: String?) : FeedEvent(AnalyticsEvent.FD_NAV_CONTENT_TAP) {
            override fun isTrackable(): Boolean {
                return subtitle != null
            }

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    title = title,
                    eventContent = subtitle,
                    eventDetails = EventDetails(
                        screenClass = Screen.ARTICLES.viewName
                    )
                )
        }

        /**
         * position is zero-based. A negative value marks the click as not trackable.
         */
        class MaterialClickEvent(
            private val context: String,
            private val title: String,
            private val feedId: String,
            private val position: Int
        ) : FeedEvent(AnalyticsEvent.FD_MATERIAL_CLICK) {
            override fun isTrackable(): Boolean {
                return position >= 0
            }

            /**
             * clickPosition is one-based, so the first item (position 0) is reported as 1.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    title = title,
                    eventLocation = context,
                    eventContent = feedId,
                    clickPosition = position + 1,
                    eventDetails = EventDetails(
                        screenClass = Screen.ARTICLES.viewName
                    )
                )

            companion object
        }

    }
}
