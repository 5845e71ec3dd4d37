/*
 * Describes feed analytics as a handler interface over a sealed family of screen events. Each
 * event pairs a fixed AnalyticsEvent2 type with a payload getter that builds a new AnalyticsBody
 * on every read. The two enums turn feed kinds and sections into the strings placed in that body.
 * Click events that carry a card position override trackability to reject negative positions, and
 * they send the position one-based, so a logger can check isTrackable before reading eventType and
 * payload.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent

/**
 * Each ScreenEvent subclass fixes its own AnalyticsEvent2 type and builds the body it sends.
 * screenClass always goes into EventDetails.screenClass.
 */
interface EndlessFeedAnalytics : EventHandler<EndlessFeedAnalytics.ScreenEvent> {

    /**
     * The string given to each constant is what payload returns; MaterialClick sends it as
     * eventContext.
     */
    enum class FeedType(private val value: String) {
        ENDLESS("endless-feed"),
        MAIN("main-feed"),
        PERSONAL("personal-feed");

        val payload: String get() = value
    }

    /**
     * Only EndlessFeedLoad uses this, putting the label in contentBlockType; for example, PERSONAL
     * gives "personal".
     */
    enum class FeedSection(private val label: String) {
        NEW("new"), PERSONAL("personal");

        val payload: String get() = label
    }

    /**
     * eventType is fixed by each subclass constructor; this override only calls the TrackableEvent
     * default, which ButtonClick and MaterialClick replace with a position check.
     */
    sealed class ScreenEvent(val eventType: AnalyticsEvent2): TrackableEvent {
        override fun isTrackable() = super.isTrackable()

        class EndlessFeedView(
            private val screenClass: String,
            private val hasEndless: Boolean?,
        ) : ScreenEvent(AnalyticsEvent2.FD_ENDLESS_FEED_VIEW) {
            // eventContent is "true" or "false" from hasEndless, and stays null when hasEndless is
            // null.
            override val payload: AnalyticsBody
            get() = AnalyticsBody(
                eventDetails = EventDetails(
                    screenClass = screenClass
                ),
                eventContent = hasEndless?.toString(),
            )
        }

        class EndlessFeedLoad(
            private val screenClass: String,
            private val numberOfMaterials: Int,
            private val section: FeedSection? = null,
        ) : ScreenEvent(AnalyticsEvent2.FD_ENDLESS_FEED_LOAD) {
            /**
             * The material count is sent as text, so 12 becomes eventLabel "12"; with no section,
             * contentBlockType is null.
             */
            override val payload: AnalyticsBody
            get() = AnalyticsBody(
                eventDetails = EventDetails(
                    screenClass = screenClass
                ),
                contentBlockType = section?.payload,
                eventLabel = numberOfMaterials.toString(),
            )
        }

        class Banners(
            private val screenClass: String,
            private val title: String,
        ) : ScreenEvent(AnalyticsEvent2.FD_BANNERS) {
            /**
             * Every banner event is sent as a click with the same fixed url; only screenClass and
             * title vary.
             */
            override val payload: AnalyticsBody
            get() = AnalyticsBody(
                eventDetails = EventDetails(
                    screenClass = screenClass
                ),
                interactionEvent = InteractionEvent.CLICK,
                url = "http://cookbook.example/menu-na-nedelyu",
                title = title,
            )

            companion object
        }

        class ButtonClick(
            private val screenClass: String,
            private val title: String,
            private val cardPosition: Int
        ) : ScreenEvent(AnalyticsEvent2.FD_BUTTON_CLICK) {
            /**
             * A negative cardPosition makes the event untrackable, so the logger reports it
             * instead of sending it.
             */
            override fun isTrackable(): Boolean {
                return cardPosition >= 0
            }

            /**
             * clickPosition is one-based: cardPosition 0 is sent as 1.
             */
            override val payload: AnalyticsBody
            get() = AnalyticsBody(
                eventDetails = EventDetails(
                    screenClass = screenClass
                ),
                contentBlockType = "divider",
                eventLabel = title,
                clickPosition = cardPosition + 1
            )
        }

        class MaterialClick(
            private val screenClass: String,
            private val feedId: String,
            private val cardPosition: Int,
            private val feedType: FeedType = FeedType.ENDLESS
        ) : ScreenEvent(AnalyticsEvent2.FD_MATERIAL_CLICK) {
            /**
             * Same rule as ButtonClick: only positions from zero up are sent.
             */
            override fun isTrackable(): Boolean {
                return cardPosition >= 0
            }

            /**
             * With the default feedType this sends eventContext "endless-feed"; cardPosition 4
             * gives clickPosition 5.
             */
            override val payload: AnalyticsBody
            get() = AnalyticsBody(
                eventDetails = EventDetails(
                    screenClass = screenClass
                ),
                eventLabel = feedId,
                contentBlockType = "in-content",
                clickPosition = cardPosition + 1,
                eventContext = feedType.payload
            )
        }

        class SearchTags(
            private val screenClass: String,
            private val blockTitle: String,
            private val tagTitle: String,
        ) : ScreenEvent(AnalyticsEvent2.FD_SEARCH_TAGS) {
            /**
             * blockTitle goes into contentBlockType and tagTitle into eventLabel, so the block and
             * the tag inside it arrive as separate fields.
             */
            override val payload: AnalyticsBody
            get() = AnalyticsBody(
                eventDetails = EventDetails(
                    screenClass = screenClass
                ),
                contentBlockType = blockTitle,
                interactionEvent = InteractionEvent.CLICK,
                eventLabel = tagTitle
            )
        }
    }
}
