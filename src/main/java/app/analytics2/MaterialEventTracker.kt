/*
 * Describes the two events raised from the video cover screen's material list, each carrying its
 * analytics type and a payload rebuilt on every read; MaterialTracker forwards them to sendEvent
 * unchanged.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.screens.Screen
import app.analytics2.TrackableEvent

interface MaterialEventTracker : EventHandler<MaterialEventTracker.MaterialEvent> {
    sealed class MaterialEvent(val type: AnalyticsEvent2) : TrackableEvent {
        class MaterialClickEvent constructor(
            private val feedId: String,
            private val position: Int,
        ) : MaterialEvent(AnalyticsEvent2.FD_MATERIAL_CLICK) {
            /**
             * The feed id goes into title rather than the event details, position becomes
             * clickPosition, and the label is a fixed string.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    eventLabel = "Другие видео",
                    contentBlockType = "in-content",
                    title = feedId,
                    eventDetails = EventDetails(
                        screenClass = Screen.VIDEO_COVER.viewName,
                    ),
                    clickPosition = position,
                )
        }

        class MaterialButtonEvent constructor(
            private val feedId: String,
        ) : MaterialEvent(AnalyticsEvent2.FD_BUTTON_CLICK) {
            /**
             * Carries only the feed id as title and the screen class; no label or content block
             * type is set.
             */
            override val payload: AnalyticsBody
                get() = AnalyticsBody(
                    title = feedId,
                    eventDetails = EventDetails(
                        screenClass = Screen.VIDEO_COVER.viewName,
                    ),
                )
        }
    }
}
