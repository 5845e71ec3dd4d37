/*
 * Implements CartDataSource by fetching the cart for the given id from the repository and
 * returning a copy of the passed state with only cartModel replaced.
 */
package app.storecart

import app.storecart2.StoreCartRepository

class StoreCartInteractorImpl(
    private val storeCartRepository: StoreCartRepository
): CartDataSource{
    override suspend fun getCart(state: StoreCartState, id: Int): StoreCartState {
        val storeCart = storeCartRepository.fetchCart(id = id)
        return state.copy(cartModel = storeCart)
    }
}
