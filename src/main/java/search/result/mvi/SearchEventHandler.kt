package search.result.mvi

/**
 * Turns a search results event into calls on the store (SearchResultsReducer; bound in
 * ProductListModule).
 */
interface SearchEventHandler {
    fun reduce(store: SearchResultsStore, event: SearchEvent)
}
