/*
 * Fetches the next page of subcategory products through a paged-feed helper, capturing the title
 * each API response carries. It returns a copied state with loading cleared and, when asked,
 * overlays prices from the current cart.
 */
package app.store.subcategory

import app.mapping2.ProductTileMapper
import app.mapping2.applyPrices
import app.network4.feedPagedRequest
import app.storeapi.SubCategoryProductsApi
import app.storecart2.StoreCartRepository

class SubCategoryInteractorImpl(private val storeApi: SubCategoryProductsApi, private val cartRepository: StoreCartRepository) :
    SubCategoryInteractor {
    override suspend fun loadProducts(state: SubCategoryState, withCart: Boolean): SubCategoryState {
        // Set as a side effect inside the request lambda, so it stays empty if the helper never
        // calls the lambda.
        var title = ""
        val pageState = feedPagedRequest(
            { offset, limit ->
                storeApi.getProductsPage(
                    sort = state.sortingType.value.key,
                    offset = offset,
                    limit = limit,
                    subcategory = state.subCatId,
                    storeId = state.location?.storeId
                ).also { title = it.title }
            },
            state.pageState,
            ProductTileMapper::map
        )

        // A blank or never-set title keeps the previous subCatTitle rather than erasing it.
        val newState = if (title.isNotBlank()) {
            state.copy(subCatTitle = title, pageState = pageState, loading = false)
        } else {
            state.copy(pageState = pageState, loading = false)
        }

        // Prices come from the cart flow's value at this moment, not a subscription, so later cart
        // changes are not reflected here.
        return if (withCart) {
            newState.applyPrices(cartRepository.cartFlow().value)
        } else {
            newState
        }
    }
}
