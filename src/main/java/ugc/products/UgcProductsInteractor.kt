/*
 * Fetches one page of non-commercial products for the picker's current page, page size and query
 * text, and maps each tile to a UgcProduct. It returns those products with the incoming page
 * state, updated only in its hasNext flag.
 */
package ugc.products

import app.listpicker.ListPickerState
import app.network.api.ProductService
import content.requests.PageState
import content.requests.SuspendFetcher

public class UgcProductsInteractor(foodContentApi: ProductService) : SuspendFetcher {

    private val contentApi = foodContentApi

    override suspend fun fetch(state: ListPickerState): Pair<List<UgcProduct>, PageState> {
        val pageState = state.pageState
        val from = pageState.page
        val pageSize = pageState.perPage
        val query = state.query.text
        // A null tiles list is treated as an empty page.
        val tiles = contentApi.productList(from, pageSize, query, isCommercial = false).tiles ?: emptyList()
        val products = tiles.map { item ->
            UgcProduct(
                productId = item.id, productTitle = item.mainTitle
            )
        }
        // A full page means more products may follow
        val hasNextPage = products.size == pageState.perPage
        return Pair(
            products,
            state.pageState.copy(hasNext = hasNextPage),
        )
    }
}
