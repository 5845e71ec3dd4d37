package fridge.products

import app.listpicker.ListPickerState
import app.network.api.FridgeApi
import content.requests.PageState
import content.requests.SuspendFetcher
import fridge.FridgeProduct

/**
 * Loads the fridge product picker's pages from the fridge product list.
 */
class FridgeProductsInteractor(
    private val api: FridgeApi,
) : SuspendFetcher {

    override suspend fun fetch(state: ListPickerState): Pair<List<FridgeProduct>, PageState> {
        val tiles = api.fridgeProductList(
            page = state.pageState.page,
            maxPerPage = state.pageState.perPage,
            query = state.query.text,
        )
        // A full page means more products may follow.
        return Pair(
            tiles.products.map { FridgeProduct(id = it.id, title = it.title) },
            state.pageState.copy(hasNext = tiles.products.size == state.pageState.perPage),
        )
    }
}
