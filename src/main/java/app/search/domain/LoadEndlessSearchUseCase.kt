/*
 * Fetches a page of the endless search feed. feedPagedRequest gets the previous page state,
 * TileTypeMapper and a lambda that queries the repository for the page and page size it asks for.
 */
package app.search.domain

import app.article.model.Material
import app.mapper4.TileTypeMapper
import app.network4.PageState
import app.network4.feedPagedRequest
import app.search.SearchState
import content.models.EntrySetMap

class LoadEndlessSearchUseCase(
    private val searchResultsRepository: SearchResultsRepository
) {

    suspend fun invoke(
        searchState: SearchState,
        pageState: PageState<Material>
    ): PageState<Material> {
        // Only the material type filter narrows this query: the text is empty, the entry set map
        // is empty and the other criteria are null.
        return feedPagedRequest(
            { page, pageSize ->
                searchResultsRepository.search(
                    "",
                    EntrySetMap(emptySet()),
                    page,
                    pageSize,
                    searchState.materialTypeFilter.contentTypes,
                    null,
                    null,
                    null,
                    null,
                    null,
                )
            },
            pageState,
            TileTypeMapper
        )
    }

}
