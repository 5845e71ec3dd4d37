/*
 * Analytics calls for subcategory clicks and change-address, with optional cart.
 */
package app.analytics6

import app.cart2.CartModel

interface SubcategoryEvents {
    fun trackSubcategoryClick(categoryId: Int)
    fun trackSubcategoryChangeAddress(categoryId: Int, cart: CartModel?)
}
