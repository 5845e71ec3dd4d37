/*
 * Turns each SearchEvent into one call on SearchResultsStore, copying the event's fields into the
 * call's arguments unchanged. The reducer holds no state, so any effect comes from the store.
 */
package search.result.mvi

class SearchResultsReducer : SearchEventHandler {
    /**
     * The when has no else branch, so it compiles only while it covers every SearchEvent subtype;
     * reduce yields the chosen store call's result.
     */
    override fun reduce(store: SearchResultsStore, event: SearchEvent) = when (event) {
        is SearchEvent.SuggestionClickedEvent -> store.onSuggestionClicked(event.suggestionText, event.position)
        is SearchEvent.TitleSelectedEvent -> store.submitTitle(event.title)
        // Object events are matched by equality, without is, since each is a single instance.
        SearchEvent.ClearEvent -> store.loadPages()
        SearchEvent.DismissEvent -> store.showSearchBar()
        SearchEvent.LoadMoreEvent -> store.onSearchStarted()
        is SearchEvent.PageChangedEvent -> store.applyFilter(
            page = event.page, query = event.query
        )

        SearchEvent.RefreshEvent -> store.clearSuggestions()
        is SearchEvent.QuerySubmittedEvent -> store.changeQuery(event.query)
        SearchEvent.ResetEvent -> store.trackSearchOpened()
        is SearchEvent.AuthorItemSelectedEvent -> store.subscribeToAuthor(
            author = event.author,
            id = event.id,
            flow = event.text,
        )

        is SearchEvent.AuthorMaterialSelectedEvent -> store.trackAuthorClick(
            author = event.author,
            position = event.position,
            label = event.materialType,
        )

        is SearchEvent.ItemOpenedEvent -> store.newSearch(event.item)
        is SearchEvent.PageRangeChangedEvent -> store.unblockAuthor(
            startPage = event.startPage,
            endPage = event.endPage,
            id = event.materialType,
        )

        is SearchEvent.MaterialTypeSelectedEvent -> store.changeMaterialType(event.materialType)
        is SearchEvent.MaterialTypeDismissedEvent -> store.changeMaterialTypeAndRefresh(event.materialType)
        SearchEvent.StartEvent -> store.refreshSearchStateOnResume()
    }

}
