/*
 * Defines the feed content events that a FeedEvent3 handler receives. Each Event subclass holds
 * typed fields and maps them into an AnalyticsBody in its payload getter, while isTrackable
 * decides whether the event may be sent. Every Event uses the default FD_CONTENT_ACTIONS as its
 * feedType. The enums and value classes wrap the strings and ids that end up in the body.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

interface FeedEvent3 : EventHandler<FeedEvent3.Event> {
    sealed class Event(
        val feedType: AnalyticsEvent2 = AnalyticsEvent2.FD_CONTENT_ACTIONS
    ) : TrackableEvent {

        data class ClickImageToZoom(
            private val eventLocation: EventLocation,
            private val authorId: AuthorId,
            private val feedId: FeedId,
            private val analyticsScreen: Screen,
            private val imageClickActionContent: ImageClickActionContent,
            private val imageClickActionContext: ImageClickActionContext,
        ) : Event() {
            /**
             * Every EventLocation value is non-blank, so in practice this check passes or fails on
             * feedId alone; for example, FeedId("") makes the event untrackable.
             */
            override fun isTrackable(): Boolean
                = !eventLocation.value.isBlank() && !feedId.value.isBlank()

            /**
             * Builds a new body each time it is read, putting the action in eventContent, the
             * context in eventContext and the feed id and screen in the details.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = InteractionEvent.CLICK,
                    authorId = authorId.value,
                    eventContent = imageClickActionContent.value,
                    eventContext = imageClickActionContext.value,
                    eventLocation = eventLocation.value,
                    eventDetails = EventDetails(
                        feedId = feedId.value,
                        screenClass = analyticsScreen.viewName,
                    )
                )
        }

        /**
         * Has no isTrackable override, so it relies on the rule that TrackableEvent defines.
         */
        data class SwipeGalleryImage(
            private val authorId: AuthorId,
            private val feedId: FeedId,
            private val swipeDir: SwipeDirection,
            private val galleryViewType: GalleryViewType,
            private val analyticsScreen: Screen,
        ): Event() {
            /**
             * The swipe direction becomes eventContent and the gallery view type becomes
             * eventLocation, and no eventContext is set.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    interactionEvent = InteractionEvent.SWIPE,
                    authorId = authorId.value,
                    eventContent = swipeDir.value,
                    eventLocation = galleryViewType.value,
                    eventDetails = EventDetails(
                        feedId = feedId.value,
                        screenClass = analyticsScreen.viewName
                    )
                )
        }
    }

    enum class EventLocation(val value: String) {
        CONTENT("content"),
        STEPS("steps"),
        MAKE_IMPRESSION("make-impression");

        companion object {
            /**
             * Built once from all entries and keyed by their exact string, so fromValue("steps")
             * returns STEPS while "Steps" or any unknown text returns null.
             */
            private val valueMap = entries.associateBy { it.value }
            fun fromValue(value: String): EventLocation? = valueMap[value]
        }
    }

    enum class ImageClickActionContext(val value: String) {
        IMAGE("image"), GALLERY("gallery");
    }

    enum class ImageClickActionContent(val value: String) {
        ZOOM("zoom");
    }

    enum class SwipeDirection(val value: String) {
        LEFT("left"), RIGHT("right");
    }

    enum class GalleryViewType(val value: String) {
        /**
         * These strings are sent exactly as written, so STANDART is reported as
         * "gallery-standart".
         */
        ZOOM("gallery-zoom"), STANDART("gallery-standart");
    }

    /**
     * Wrapping the raw ids keeps a feed id from being passed where another String is expected, and
     * an author id where another Int is expected.
     */
    @JvmInline
    value class FeedId(val value: String)

    @JvmInline
    value class AuthorId(val value: Int)
}
