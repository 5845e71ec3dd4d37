package app.eventparams

/**
 * How a search was started, sent as the search analytics' action (SearchEventTracker,
 * SearchSuggestionTracker). The wire values are not known from the tree: lowercase names (GUESS).
 */
enum class SearchType(val value: String) {
    STANDARD("standard"),
    ADVANCED("advanced"),
    SUGGEST("suggest"),
    WHAT_TO_COOK("what_to_cook"),
}
