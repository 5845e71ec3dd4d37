package app.eventparams

/**
 * Where a search ran, sent as the search analytics' screen context (SearchEventTracker). Only
 * FILTERS is used in the tree; its wire value is a GUESS (lowercase name).
 */
enum class SearchSection(val value: String) {
    FILTERS("filters"),
}
