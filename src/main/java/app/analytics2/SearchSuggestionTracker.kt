/*
 * Records search suggestion and quick filter interactions, all tagged with the search result
 * screen name. Each method builds a fixed-shape AnalyticsBody and sends it to every adapter
 * through EventSender.dispatch. recordView and sendSession share FD_SEARCH, and setScreen reuses
 * FD_SEARCH_TAGS with quick_filters as its eventContent.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.InteractionEvent
import app.eventparams.SearchType
import app.screens.Screen

class SearchSuggestionTracker(
    private val adapters: List<AnalyticsTracker>
) : SearchSuggestionEvent, EventSender {

    override fun setScreen(value: String?) {
        // Sends a quick filter click event with value as its eventLabel. A null value passes
        // through as a null label.
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH_TAGS,
            body = AnalyticsBody(
                eventContent = "quick_filters",
                eventLabel = value,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = EventDetails(screenName = Screen.SEARCH_RESULT.viewName)
            ),
            adapters = adapters
        )
    }

    override fun recordView(
        searchText: String,
        filtersSelected: Map<String, List<String>>,
        sortType: String
    ) {
        // Shares FD_SEARCH with sendSession. eventContext and searchType (SUGGEST vs
        // ADVANCED) tell them apart.
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH,
            body = AnalyticsBody(
                eventContext = "popular_queries",
                eventContent = searchText,
                eventDetails = EventDetails(screenName = Screen.SEARCH_RESULT.viewName),
                searchType = SearchType.SUGGEST.value,
                searchParams = filtersSelected,
                sortingInfo = sortType,
            ),
            adapters = adapters
        )
    }

    override fun logEvent(
        query: String,
        suggestionText: String,
        position: Int,
    ) {
        // position is sent unchanged as clickPosition, so the caller's indexing reaches the
        // trackers as is. The query goes to eventContent and the suggestion text to eventLabel.
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH_SUGGESTION_CLICK,
            body = AnalyticsBody(
                eventContent = query,
                eventLabel = suggestionText,
                eventDetails = EventDetails(screenName = Screen.SEARCH_RESULT.viewName),
                clickPosition = position
            ),
            adapters = adapters
        )
    }

    override fun flush() {
        // Sends a view event whose body carries only the screen name, with no query or suggestion
        // data.
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH_SUGGESTION_VIEW,
            body = AnalyticsBody(eventDetails = EventDetails(screenName = Screen.SEARCH_RESULT.viewName)),
            adapters = adapters
        )
    }

    override fun sendSession(
        filtersSelected: Map<String, List<String>>,
        sortType: String
    ) {
        // eventContent is an empty string here, not the search text that recordView sends.
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH,
            body = AnalyticsBody(
                eventContext = "quick_filters",
                eventContent = "",
                eventDetails = EventDetails(screenName = Screen.SEARCH_RESULT.viewName),
                searchType = SearchType.ADVANCED.value,
                searchParams = filtersSelected,
                sortingInfo = sortType,
            ),
            adapters = adapters
        )
    }

    companion object {
        /**
         * Holds 8 as a compile-time constant, reachable as
         * SearchSuggestionTracker.MAX_SUGGESTIONS.
         */
        const val MAX_SUGGESTIONS = 8
    }
}
