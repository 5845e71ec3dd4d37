package app.productcard.domain

import app.mapping3.ListingMapper
import app.productcard.ProductCardState
import app.productcard.applyCart
import app.storeapi.StoreApi
import app.storecart2.StoreCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the product from the store API and marks its line in the current cart.
 */
class ProductCardGoodsRepository(
    private val storeApi: StoreApi,
    private val storeCartRepository: StoreCartRepository,
) : ProductCardInteractor {

    override suspend fun process(state: ProductCardState): ProductCardState =
        withContext(Dispatchers.IO) {
            val product = ListingMapper(storeApi.getProductCard(productCode = state.productId))
            applyCart(
                state.copy(product = product, isLoading = false, error = null),
                storeCartRepository.cartFlow().value
            )
        }
}
