package app.content

import app.cart2.CartModel
import app.delivery.FullLocation

/**
 * Delegates entirely to isSameStore, so it can be passed wherever a cart-and-location
 * test function is expected.
 */
object CartLocationPredicate : (CartModel, FullLocation) -> Boolean {
    override fun invoke(
        cart: CartModel,
        location: FullLocation,
    ): Boolean {
        return isSameStore(cart, location)
    }
}
