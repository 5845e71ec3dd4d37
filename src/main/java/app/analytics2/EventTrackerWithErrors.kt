/*
 * Sends vertical video feed analytics events, or reports them as non-fatal errors when they fail
 * their trackability check. Each event subclass fixes its analytics type at construction and
 * builds its payload on demand. DefaultTracker reads that type and payload and hands them, with
 * the adapter list, to sendEvent. Button and title taps are untrackable when their text is null,
 * and the video events share one clip-id conversion through VideoIds.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.dispatch.reportInvalidArgument
import app.screens.Screen
import app.analytics2.TrackableEvent

interface EventTrackerWithErrors : EventHandler<EventTrackerWithErrors.VerticalFeedEvent> {
    class DefaultTracker(
        private val adapters: List<AnalyticsTracker>,
        private val nonFatalCrashlytics: ErrorReporter,
    ) : EventTrackerWithErrors, EventSender {
        /**
         * Takes exactly one branch per event: sendEvent for trackable events, otherwise
         * reportInvalidArgument with the event's string form, its payload and a new
         * IllegalArgumentException that is passed on rather than thrown here.
         */
        override fun onEvent(event: VerticalFeedEvent) {
            if (event.isTrackable()) {
                sendEvent(event.type, event.payload, adapters)
            } else {
                event.isTrackable()
                val exception = IllegalArgumentException("Invalid params $event")
                // The payload is still built for untrackable events, so for a null-text tap it
                // carries a null title.
                reportInvalidArgument(event.toString(), event.payload, nonFatalCrashlytics, exception)
            }
        }
    }

    /**
     * type is fixed per subclass and is what DefaultTracker passes to sendEvent; each payload
     * getter constructs a new AnalyticsBody on every access.
     */
    sealed class VerticalFeedEvent(val type: AnalyticsEvent2) : TrackableEvent {
        class VideoPlayEvent constructor(
            private val videoId: String,
            private val position: Int,
            private val feedId: String,
        ) : VerticalFeedEvent(AnalyticsEvent2.FD_VIDEO) {
            /**
             * The title is the clip id derived from videoId, e.g. "42" becomes "clip42"; position
             * goes into clickPosition and the interaction is always PLAY.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "video-feed",
                    contentBlockType = "vertical",
                    interactionEvent = InteractionEvent.PLAY,
                    title = VideoIds.toClipId(VideoIds.fromVideoId(videoId)),
                    clickPosition = position,
                    eventDetails = EventDetails(
                        feedId = feedId,
                        screenClass = Screen.VERTICAL_VIDEO_FEED.viewName,
                    ),
                )
        }

        /**
         * Same type and payload shape as VideoPlayEvent; only the interaction differs, taken from
         * the percentage's trackingValue.
         */
        class VideoProgressEvent constructor(
            private val percent: VideoEvent.VideoViewPercentage,
            private val videoId: String,
            private val position: Int,
            private val feedId: String,
        ) : VerticalFeedEvent(AnalyticsEvent2.FD_VIDEO) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "video-feed",
                    contentBlockType = "vertical",
                    interactionEvent = percent.trackingValue,
                    title = VideoIds.toClipId(VideoIds.fromVideoId(videoId)),
                    clickPosition = position,
                    eventDetails = EventDetails(
                        feedId = feedId,
                        screenClass = Screen.VERTICAL_VIDEO_FEED.viewName,
                    ),
                )
        }

        /**
         * Same payload shape as the other video events, with the interaction chosen from the muted
         * flag.
         */
        class VideoMuteEvent constructor(
            private val muted: Boolean,
            private val videoId: String,
            private val position: Int,
            private val feedId: String,
        ) : VerticalFeedEvent(AnalyticsEvent2.FD_VIDEO) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "video-feed",
                    contentBlockType = "vertical",
                    interactionEvent = if (muted) InteractionEvent.UNMUTE else InteractionEvent.MUTE,
                    title = VideoIds.toClipId(VideoIds.fromVideoId(videoId)),
                    clickPosition = position,
                    eventDetails = EventDetails(
                        feedId = feedId,
                        screenClass = Screen.VERTICAL_VIDEO_FEED.viewName,
                    ),
                )
        }

        class ButtonTapEvent constructor(
            private val text: String?,
        ) : VerticalFeedEvent(AnalyticsEvent2.FD_BUTTON_CLICK) {
            /**
             * A null text sends this event into DefaultTracker's error-reporting branch instead of
             * sendEvent.
             */
            override fun isTrackable(): Boolean = text != null

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    contentBlockType = "button",
                    title = text,
                    eventDetails = EventDetails(
                        screenClass = Screen.VERTICAL_VIDEO_FEED.viewName,
                    ),
                )
        }

        /**
         * Fixed title "ingredients" plus the feed id; unlike the tap events it has no trackability
         * override.
         */
        class IngredientsClickEvent constructor(
            private val feedId: String,
        ) : VerticalFeedEvent(AnalyticsEvent2.FD_BUTTON_CLICK) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    contentBlockType = "button",
                    title = "ingredients",
                    eventDetails = EventDetails(
                        feedId = feedId,
                        screenClass = Screen.VERTICAL_VIDEO_FEED.viewName,
                    ),
                )
        }

        /**
         * Its screen class is the ingredients screen rather than the vertical feed, and it sets a
         * category and SHOW interaction instead of a content block type.
         */
        class IngredientsPopupEvent constructor(
            private val feedId: String,
        ) : VerticalFeedEvent(AnalyticsEvent2.FD_POP_UP_INGREDIENTS) {
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventCategory = FeatureArea.E_COMMERCE,
                    interactionEvent = InteractionEvent.SHOW,
                    eventDetails = EventDetails(
                        feedId = feedId,
                        screenClass = Screen.VIDEO_INGREDIENTS.viewName,
                    ),
                )
        }

        /**
         * Mirrors ButtonTapEvent with content block type "title"; a null text again makes it
         * untrackable.
         */
        class TitleClickEvent constructor(
            private val text: String?,
        ) : VerticalFeedEvent(AnalyticsEvent2.FD_BUTTON_CLICK) {
            override fun isTrackable(): Boolean = text != null

            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    contentBlockType = "title",
                    title = text,
                    eventDetails = EventDetails(
                        screenClass = Screen.VERTICAL_VIDEO_FEED.viewName,
                    ),
                )
        }

        // Builds the "clip"-prefixed entity id from a video id
        object VideoIds {
            /**
             * Returns the id unchanged, so the clip id is "clip" directly followed by the raw
             * video id.
             */
            fun fromVideoId(id: String): String {
                return id
            }

            fun toClipId(id: String): String {
                return "clip$id"
            }
        }

        private companion object
    }
}
