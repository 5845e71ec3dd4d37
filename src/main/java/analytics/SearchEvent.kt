package analytics

/**
 * Search analytics names: which part of the search results list a material was tapped in - the
 * results of the query (MAIN) or the recommendations shown after them (ENDLESS).
 */
object SearchEvent {
    enum class Feed { MAIN, ENDLESS }
}
