/*
 * An immutable value pairing an integer id with a title.
 */
package app.cart2

data class CartCategory(val id: Int, val title: String)
