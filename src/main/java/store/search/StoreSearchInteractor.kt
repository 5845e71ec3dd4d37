package store.search

import app.core.mutableValueOf
import app.mapping2.ProductPriceUtils
import app.mapping2.ProductTileMapper
import app.network4.feedPagedRequest
import app.store.api.StoreApi
import app.storecart2.StoreCartRepository

class StoreSearchInteractor(
    private val storeApi: StoreApi,
    private val cartRepository: StoreCartRepository
) : StoreSearchInteractorContract {

    override suspend fun search(
        state: StoreSearchState,
        withPrices: Boolean
    ): StoreSearchState {
        // Paging continues from the state's current pageState. A null location sends a null store
        // id.
        val newState = feedPagedRequest(
            request = { page, limit ->
                storeApi.searchProducts(
                    sortField = state.sortingType.value.key,
                    page = page,
                    query = state.query.text,
                    limit = limit,
                    metadataStoreId = state.location?.storeId
                )
            },
            pageState = state.pageState,
            mapper = ProductTileMapper
        )

        // copy() keeps the old showSortingButton, so it is recomputed here. The sorting button
        // shows only when results are non-empty.
        return state.copy(
            pageState = newState,
            showSortingButton = mutableValueOf(!newState.isEmpty)
        ).let { searchState ->
            if (withPrices) {
                // Prices come from the cart state at this moment. Later cart changes need another
                // search to show.
                ProductPriceUtils.applyPricesToGroups(
                    stateData = searchState,
                    cart = cartRepository.cartState().value
                )
            } else {
                searchState
            }
        }
    }
}
