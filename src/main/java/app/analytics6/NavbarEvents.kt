/*
 * Analytics call for navbar change-address, taking an optional cart snapshot.
 */
package app.analytics6

import app.cart2.CartModel

interface NavbarEvents {
    fun trackNavbarChangeAddress(cart: CartModel?)
}
