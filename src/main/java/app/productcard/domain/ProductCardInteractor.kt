package app.productcard.domain

import app.productcard.ProductCardState

/**
 * Loads the product card for the state's product and store (ProductCardGoodsRepository).
 */
interface ProductCardInteractor {

    suspend fun process(state: ProductCardState): ProductCardState
}
