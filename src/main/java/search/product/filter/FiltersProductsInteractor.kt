package search.product.filter

import app.listpicker.ListPickerState
import app.network.api.ContentSearchService
import app.search.Author
import content.requests.PageState
import content.requests.SuspendFetcher

class FiltersProductsInteractor(
    private val searchApi: ContentSearchService,
    private val categoryId: String?
) : SuspendFetcher {

    override suspend fun loadProducts(state: ListPickerState): Pair<List<Author>, PageState> {
        // Throws IllegalArgumentException before any request is sent when categoryId is null.
        val tiles = searchApi.asyncFilterProductList(
            categoryId = requireNotNull(categoryId),
            page = state.pageState.page,
            perPage = state.pageState.perPage,
            // the query is only sent once it has at least three characters
            searchQuery = if (state.query.text.length >= 3) state.query.text else null
        )

        // A full page means more may follow. With perPage 20, 20 products set hasNext true and 13
        // set it false, so an exact multiple costs one more empty fetch.
        return Pair(
            tiles.products.map { Author(id = it.id, name = it.urlPart) },
            state.pageState.copy(
                hasNext = tiles.products.size == state.pageState.perPage
            )
        )
    }

    companion object
}
