/*
 * Maps search actions onto analytics events sent through EventSender.dispatch: query input, filter
 * tags, sorting, result lists and result taps. Most methods build an AnalyticsBody and send it to
 * every adapter. onResultTapped instead filters adapters by type and dispatches to each one
 * separately while they share one set of ids. FD_SEARCH_TAGS is shared by the filter and sort
 * events, which differ by interactionEvent. FD_SEARCH_RESULTS is shared by the list and show
 * events.
 */
package app.analytics2

import app.analytics3.AnalyticsTracker
import app.analytics3.AppMetricaTracker
import app.analytics3.LogcatAnalyticsTracker
import app.analytics3.MyTrackerAnalyticsTracker
import app.analytics4.AnalyticsBody
import app.analytics4.AnalyticsEvent2
import app.analytics4.EventDetails
import app.analytics4.FeatureArea
import app.analytics4.InteractionEvent
import app.eventparams.SearchType
import app.eventparams.SearchParams
import app.analytics2.AnalyticsUtils.createEventParams

class SearchEventTracker(
    private val adapters: List<AnalyticsTracker>,
) : SearchTracker, EventSender {

    override fun trackSearch(query: String?) {
        // The query itself is stored in screenName, so a null query sends a null screen name.
        val filters = EventDetails(screenName = query)
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH_INPUT_CLICK,
            body = AnalyticsBody(
                eventContext = "navbar",
                eventDetails = filters,
            ),
            adapters = adapters,
        )
    }

    override fun trackFilter(filterTitle: String, groupTitle: String, switch: String?) {
        // The switch value, possibly null, fills screenName. ADD separates this event from
        // trackSort's CLICK on the same event name.
        val filters = EventDetails(screenName = switch)
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH_TAGS,
            body = AnalyticsBody(
                eventContent = groupTitle,
                eventLabel = filterTitle,
                interactionEvent = InteractionEvent.ADD,
                eventDetails = filters,
            ),
            adapters = adapters,
        )
    }

    override fun trackSort(groupTitle: String, filterTitle: String) {
        // Unlike trackFilter, screenName is fixed to the search filters screen. The parameters
        // also arrive as group then filter, the reverse of trackFilter's order.
        val filters = EventDetails(screenName = app.screens.Screen.SEARCH_FILTERS.viewName)
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH_TAGS,
            body = AnalyticsBody(
                eventContent = groupTitle,
                eventLabel = filterTitle,
                interactionEvent = InteractionEvent.CLICK,
                eventDetails = filters,
            ),
            adapters = adapters,
        )
    }

    // region выдача

    override fun sendSearchResult(
        screen: String,
        btnText: String,
        filters: Map<String, List<String>>?,
        sortType: String,
    ) {
        // searchType is fixed to ADVANCED; filters may be null.
        val body = AnalyticsBody(
            eventDetails = EventDetails(screenName = screen),
            searchType = SearchType.ADVANCED.value,
            searchParams = filters,
            sortingInfo = sortType,
            eventContent = btnText,
        )

        // No interactionEvent is set, which separates this event from onResultShown's SHOW on the
        // same event name.
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH_RESULTS,
            body = body,
            adapters = adapters,
        )
    }

    override fun onResultShown(params: SearchParams) {
        val filters = EventDetails(screenName = params.screen.viewName)
        // resultCount travels as text in eventLabel, so a count of 0 is sent as "0".
        dispatch(
            title = AnalyticsEvent2.FD_SEARCH_RESULTS,
            body = AnalyticsBody(
                eventCategory = FeatureArea.SEARCH,
                interactionEvent = InteractionEvent.SHOW,
                searchType = params.action.value,
                eventContent = params.searchText,
                eventLabel = params.resultCount.toString(),
                searchParams = params.filters,
                sortingInfo = params.sortType,
                eventDetails = filters,
            ),
            adapters = adapters
        )
    }

    override fun onResultTapped(params: SearchParams) {
        // One id set is made before the loop, so every matching adapter reports the tap with
        // identical ids.
        val randomIds = createEventParams()
        // Only AppMetrica, Logcat and MyTracker adapters receive this event. Any other adapter
        // type matches no branch and is skipped.
        adapters.forEach { adapter ->
            when (adapter) {
                is AppMetricaTracker,
                is LogcatAnalyticsTracker,
                is MyTrackerAnalyticsTracker -> {
                    val filters = EventDetails(screenName = params.screen.viewName)
                    // Passing listOf(adapter) sends to this adapter alone. Passing the whole list
                    // would repeat the event once for each matching adapter.
                    dispatch(
                        title = AnalyticsEvent2.FD_SEARCH,
                        body = AnalyticsBody(
                            searchType = params.action.value,
                            eventContent = params.searchText,
                            eventContext = params.category.value,
                            searchParams = params.filters,
                            sortingInfo = params.sortType,
                            eventDetails = filters,
                        ),
                        adapters = listOf(adapter),
                        randomIds = randomIds,
                    )
                }
            }
        }
    }

    // endregion
}
