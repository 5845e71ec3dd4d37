/*
 * Analytics calls for category clicks and change-address, with optional cart.
 */
package app.analytics6

import app.cart2.CartModel

interface CategoryEvents {
    fun trackCategoryClick(categoryId: Int)
    fun trackCategoryChangeAddress(categoryId: Int, cart: CartModel?)
}
