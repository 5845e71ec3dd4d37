package app.storecart

import app.storecart2.StoreCartRepository

/**
 * The cart of the given store is fetched (and cached by the repository) and put into the state.
 */
class CartDataSourceImpl(
    private val storeCartRepository: StoreCartRepository,
) : CartDataSource {

    override suspend fun loadStoreState(state: StoreCartState, storeId: Int): StoreCartState =
        state.copy(cartModel = storeCartRepository.getCart(storeId))
}
