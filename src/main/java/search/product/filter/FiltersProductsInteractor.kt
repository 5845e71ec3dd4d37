/*
 * Fetches one page of products in a category for a list picker and reports whether another page
 * may follow. categoryId must be non-null when fetch runs, because requireNotNull throws
 * IllegalArgumentException otherwise.
 */
package search.product.filter

import app.listpicker.ListPickerState
import app.network.api.ContentSearchService
import ugc.products.UgcProduct
import content.requests.TitledItem
import content.requests.PageState
import content.requests.SuspendFetcher

class FiltersProductsInteractor(
    private val searchApi: ContentSearchService,
    private val categoryId: String?
) : SuspendFetcher {

    override suspend fun fetch(state: ListPickerState): Pair<List<TitledItem>, PageState> {
        val tiles = searchApi.asyncFilterProductList(
            groupPath = requireNotNull(categoryId),
            page = state.pageState.page,
            maxPerPage = state.pageState.perPage,
            // the query is only sent once it has at least three characters
            query = if (state.query.text.length >= 3) state.query.text else ""
        )

        // hasNext is true only for a full page. With perPage 20, 20 results give true even if the
        // next page turns out empty, and 7 results give false.
        return Pair(
            tiles.products.map { UgcProduct(productId = it.id, productTitle = it.urlPart) },
            state.pageState.copy(
                hasNext = tiles.products.size == state.pageState.perPage
            )
        )
    }

    companion object
}
