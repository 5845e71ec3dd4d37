package ugc.products

import app.listpicker.ListPickerState
import app.network.api.ProductService
import content.requests.PageState
import content.requests.SuspendFetcher

public class UgcProductsInteractor(foodContentApi: ProductService) : SuspendFetcher {

    private val contentApi = foodContentApi

    override suspend fun loadProducts(state: ListPickerState): Pair<List<UgcProduct>, PageState> {
        val pageState = state.paging
        val from = pageState.offset
        val pageSize = pageState.pageSize
        val query = state.queryInput.value.text
        // A null tile list is treated as an empty page.
        val tiles = contentApi.productList(from, pageSize, query, extended = false).tiles ?: emptyList()
        val products = tiles.map { item ->
            UgcProduct(
                productId = item.tileId, productTitle = item.mainTitle
            )
        }
        // A full page means more products may follow
        val hasNextPage = products.size == pageState.pageSize
        return Pair(
            products,
            state.paging.copy(hasNextPage = hasNextPage),
        )
    }
}
