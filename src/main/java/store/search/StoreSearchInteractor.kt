/*
 * Runs a paged product search for the state's query, sort key and store id, then returns an
 * updated copy of the state. When withPrices is true, it also applies prices taken from the
 * current cart. feedPagedRequest supplies the page and limit and is given the previous page state,
 * while ProductTileMapper maps each result.
 */
package store.search

import androidx.compose.runtime.mutableStateOf
import app.mapping2.applyPricesToGroups
import app.mapping2.ProductTileMapper
import app.network4.feedPagedRequest
import app.storeapi.StoreApi
import app.storecart2.StoreCartRepository

class StoreSearchInteractor(
    private val storeApi: StoreApi,
    private val cartRepository: StoreCartRepository
) : StoreSearchInteractorContract {

    override suspend fun fetchResults(
        state: StoreSearchState,
        withPrices: Boolean
    ): StoreSearchState {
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
            previousState = state.pageState,
            mapper = ProductTileMapper::map
        )

        return state.copy(
            pageState = newState,
            showSortingButton = mutableStateOf(!newState.isEmpty)
        ).let { searchState ->
            if (withPrices) {
                searchState.applyPricesToGroups(
                    cart = cartRepository.cartFlow().value
                )
            } else {
                searchState
            }
        }
    }
}
