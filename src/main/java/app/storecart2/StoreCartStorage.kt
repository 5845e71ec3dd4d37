package app.storecart2

import app.cart2.CartModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The store cart cached in memory (one per app, see CartModule): the current cart, null when none.
 */
interface StoreCartStorage {

    val value: CartModel?

    fun update(cart: CartModel?)

    fun stateFlow(): StateFlow<CartModel?>
}
