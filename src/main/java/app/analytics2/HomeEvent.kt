/*
 * Describes home screen analytics events in the same shape as the feed events: a sealed BaseEvent
 * whose subclasses fix their AnalyticsEvent2 type, build an AnalyticsBody in a payload getter each
 * time it is read, and may narrow isTrackable. HomeTracker.onEvent sends type and payload to every
 * adapter when isTrackable holds, and otherwise reports both as a non-fatal error, so payloads
 * must build from rejected input too. FeedTab maps each tab to the label string that the tab event
 * sends.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.analytics4.SubscriptionAnalyticsData
import app.screens.Screen
import app.analytics2.EventHandler

interface HomeEvent : EventHandler<HomeEvent.BaseEvent> {

    /**
     * Subclasses that do not override isTrackable fall back to this override, which defers to
     * TrackableEvent's own isTrackable.
     */
    sealed class BaseEvent(val type: AnalyticsEvent2) : TrackableEvent {
        abstract override val payload: AnalyticsBody
        override fun isTrackable(): Boolean = super.isTrackable()

        class ContentTap(
            private val title: String,
            private val source: ContentTap.Companion.ContentTapSource?,
        ) : BaseEvent(AnalyticsEvent2.FD_NAV_CONTENT_TAP) {
            // A null source is the only rejected case; the title is never checked.
            override fun isTrackable(): Boolean = source != null

            override val payload: AnalyticsBody get() {
                val details = EventDetails(screenClass = Screen.HOME.viewName)
                // The enum name is lowercased for the label, so WEEK_MENU is sent as "week_menu"
                // and ALL as "all"; a null source gives a null label in the error report.
                val property = source?.name?.lowercase()
                return AnalyticsBody(eventContent = title, eventLabel = property, eventDetails = details)
            }

            companion object {
                enum class ContentTapSource {
                    UGC,
                    WEEK_MENU,
                    WHAT_TO_COOK,
                    SHOPPING_LIST,
                    AI_CHATBOT,
                    ALL
                }
            }
        }

        /**
         * Sends the tab's stored string, not its enum name, so PERSONAL goes out as
         * "personal-feed" with a hyphen.
         */
        data class OnTabClick(private val tab: FeedTab) : BaseEvent(AnalyticsEvent2.FD_TAB_CLICK) {
            override val payload: AnalyticsBody get() {
                val property = tab.payload
                val details = EventDetails(screenClass = Screen.HOME.viewName)
                return AnalyticsBody(eventLabel = property, eventDetails = details)
            }
        }

        /**
         * Takes no arguments, so every instance builds the same payload, with fixed content
         * "create_recipe" and a click interaction.
         */
        class UgcCreateClick() : BaseEvent(AnalyticsEvent2.FD_UGC_CREATE) {
            override val payload: AnalyticsBody get() {
                return AnalyticsBody(
                    eventContent = "create_recipe",
                    interactionEvent = InteractionEvent.CLICK,
                    eventDetails = EventDetails(screenClass = Screen.HOME.viewName)
                )
            }

            companion object
        }

        /**
         * Unlike the other click events, this one also sets eventLocation, to the fixed "main",
         * beside the content "go_to_list".
         */
        class ShoppingListClick() : BaseEvent(AnalyticsEvent2.FD_SHOPPING_LIST) {
            override val payload: AnalyticsBody get() {
                val eventValue = "go_to_list"
                val eventName = "main"
                return AnalyticsBody(
                    eventLocation = eventName,
                    eventContent = eventValue,
                    interactionEvent = InteractionEvent.CLICK,
                    eventDetails = EventDetails(screenClass = Screen.HOME.viewName)
                )
            }

            companion object
        }

        data class OnAuthorSubscribeSuccessfully(
            private val analyticsData: SubscriptionAnalyticsData
        ) : BaseEvent(AnalyticsEvent2.FD_SUBSCRIBE) {
            /**
             * Same rules as the feed's subscribe events: trackable only when the string form of
             * userId is not blank, and the label becomes "profile_" plus that id.
             */
            override fun isTrackable(): Boolean = !analyticsData.userId.toString().isBlank()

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

        /**
         * Matches the feed version except that the screen class is the home screen's view name.
         */
        data class OnAuthorBlockClick(
            private val userId: String
        ) : BaseEvent(AnalyticsEvent2.FD_NAV_AUTHOR) {
            override fun isTrackable(): Boolean = !userId.isBlank()

            override val payload: AnalyticsBody get() {
                val details =
                    EventDetails(screenClass = Screen.HOME.viewName)
                return AnalyticsBody(
                    eventContent = "subscribe_recommend",
                    eventDetails = details,
                    eventLabel = "profile_$userId"
                )
            }

            companion object
        }

        /**
         * The only event here whose screen class comes from the caller instead of being fixed to
         * the home screen.
         */
        class BannerClick(
            private val bannerId: String,
            private val title: String,
            private val subtitle: String?,
            private val screenClass: String
        ) : BaseEvent(AnalyticsEvent2.FD_BANNERS) {
            override val payload: AnalyticsBody get() {
                val eventLabel = bannerId
                val interactionEvent = InteractionEvent.CLICK
                val details = EventDetails(screenClass = screenClass)
                val alternativeContext = title
                // The optional subtitle becomes eventContent and the title goes to the body's
                // title field, while the banner id is the label.
                val hasRecommendation = subtitle
                return AnalyticsBody(
                    eventContent = hasRecommendation,
                    eventLabel = eventLabel,
                    interactionEvent = interactionEvent,
                    title = alternativeContext,
                    eventDetails = details
                )
            }
        }

        /**
         * A single shared object, since it carries no data; its payload holds only the click
         * interaction and the home screen class.
         */
        data object OnStoryClick : BaseEvent(AnalyticsEvent2.FD_IN_APP_STORIES) {
            override val payload: AnalyticsBody get() {
                return AnalyticsBody(
                    interactionEvent = InteractionEvent.CLICK,
                    eventDetails = EventDetails(screenClass = Screen.HOME.viewName)
                )
            }
        }

        class SearchTagClick(
            private val title: String,
            private val tag: String?,
        ) : BaseEvent(AnalyticsEvent2.FD_SEARCH_TAGS) {
            /**
             * Only a null tag is rejected; an empty tag string still counts as trackable.
             */
            override fun isTrackable(): Boolean = tag != null

            override val payload: AnalyticsBody get() {
                val interactionEvent = InteractionEvent.CLICK
                val details = EventDetails(screenClass = Screen.HOME.viewName)
                val eventLabel = tag
                val eventValue = title
                return AnalyticsBody(
                    interactionEvent = interactionEvent,
                    eventContent = eventValue,
                    eventLabel = eventLabel,
                    eventDetails = details
                )
            }

            companion object
        }

        class MaterialClick(
            private val context: String,
            private val title: String,
            private val feedId: String,
            private val position: Int
        ) : BaseEvent(AnalyticsEvent2.FD_MATERIAL_CLICK) {
            /**
             * Positions are zero-based, so only negative values are rejected.
             */
            override fun isTrackable(): Boolean = position >= 0

            override val payload: AnalyticsBody get() {
                val details = EventDetails(screenClass = Screen.HOME.viewName)
                // Shifts to a one-based position: the first item, position 0, is sent as 1, and a
                // rejected -1 would be reported as 0.
                val customOrder = position + 1
                return AnalyticsBody(
                    title = title,
                    eventContext = context,
                    eventLabel = feedId,
                    clickPosition = customOrder,
                    eventDetails = details
                )
            }

            companion object
        }
    }

    /**
     * Each tab holds the string that payload returns unchanged, and OnTabClick sends it as the
     * event label.
     */
    enum class FeedTab(private val apiName: String) {
        NEW("new"),
        PERSONAL("personal-feed");

        val payload: String get() = apiName
    }
}
