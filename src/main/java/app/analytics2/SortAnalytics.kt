/*
 * Describes the two sorting events of search results: choosing a sort, and then applying it.
 * Unlike the profile events, SortEvent takes no event type, so each event supplies only a check
 * and a payload.
 */
package app.analytics2

import app.analytics4.AnalyticsBody
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.screens.Screen

interface SortAnalytics : EventHandler<SortAnalytics.SortEvent> {
    sealed class SortEvent : TrackableEvent {
        abstract override fun isTrackable(): Boolean

        /**
         * These are plain classes, not data classes, so two events with equal fields are not
         * equal.
         */
        class SortClick(
            private val materialType: String,
            private val sort: String,
        ) : SortEvent() {
            /**
             * Both fields must be non-blank. The click is reported on the search-result screen
             * with CLICK.
             */
            override fun isTrackable(): Boolean = materialType.isNotBlank() && sort.isNotBlank()

            override val payload: AnalyticsBody get() = AnalyticsBody(
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(screenName = Screen.SEARCH_RESULT.screenName),
                eventContent = materialType,
                sortingInfo = sort,
            )
        }

        class SortApply(
            private val materialType: String,
            private val sort: String,
        ) : SortEvent() {
            /**
             * The check is the same as in SortClick. The apply is reported from the sort-type
             * bottom sheet with APPLY.
             */
            override fun isTrackable(): Boolean = materialType.isNotBlank() && sort.isNotBlank()

            override val payload: AnalyticsBody get() = AnalyticsBody(
                interactionEvent = InteractionEvent.APPLY,
                eventDetails = EventDetails(screenName = Screen.CHOOSE_SORT_TYPE_BOTTOM_SHEET.screenName),
                eventContent = materialType,
                sortingInfo = sort,
            )
        }
    }
}
