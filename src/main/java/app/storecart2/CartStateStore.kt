/*
 * The cart is held in one MutableStateFlow. value, update and stateFlow all use it, so an update
 * is seen by readers and by collectors.
 */
package app.storecart2

import app.cart2.CartModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * StoreCartStorage kept in a StateFlow; starts with no cart.
 */
class CartStateStore : StoreCartStorage {

    private val cart = MutableStateFlow<CartModel?>(null)

    override val value: CartModel?
        get() = cart.value

    override fun update(cart: CartModel?) {
        // StateFlow skips a value equal to the current one, so updating with an equal cart emits
        // nothing.
        this.cart.value = cart
    }

    override fun stateFlow(): StateFlow<CartModel?> = cart.asStateFlow()
}
