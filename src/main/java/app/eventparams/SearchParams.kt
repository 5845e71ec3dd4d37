package app.eventparams

import app.screens.Screen

/**
 * One search results event (SearchTracker.onResultShown / onResultTapped): the fields
 * SearchEventTracker reads. filters maps a filter name to its selected values.
 */
data class SearchParams(
    val action: SearchType,
    val category: SearchSection,
    val screen: Screen,
    val resultCount: Int,
    val searchText: String,
    val filters: Map<String, List<String>>?,
    val sortType: String? = null,
)
