package app.eventparams

/**
 * Where a search ran, sent as the search analytics' screen context (SearchEventTracker). The
 * wire values are a GUESS (lowercase name).
 */
enum class SearchSection(val value: String) {
    FILTERS("filters"),
    SEARCH_BAR("search_bar"),
}
