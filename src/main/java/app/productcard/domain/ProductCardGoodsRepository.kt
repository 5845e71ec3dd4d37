package app.productcard.domain

import app.mapping3.ListingMapper
import app.productcard.ProductCardState
import app.productcard.applyCart
import app.productcard.productPath
import app.storeapi.StoreApi
import app.storecart2.StoreCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the product from the store API and marks its line in the current cart; the product's page
 * on the store's site is what the card shares.
 */
class ProductCardGoodsRepository(
    private val storeApi: StoreApi,
    private val storeCartRepository: StoreCartRepository,
) : ProductCardInteractor {

    override suspend fun process(state: ProductCardState): ProductCardState =
        withContext(Dispatchers.IO) {
            val product = ListingMapper(storeApi.getProductCard(productCode = state.productId))
            applyCart(
                state.copy(product = product, isLoading = false, error = null, shareUrl = productPath(product.id, STORE_SITE)),
                storeCartRepository.cartFlow().value
            )
        }
}

/** The store's site, whose product pages the card shares (productPath). */
private const val STORE_SITE = "https://www.store.example"
