/*
 * A recipe by id and title, with an optional weight.
 */
package app.cart2

import java.math.BigDecimal

data class CartRecipe(
    val id: Int,
    val title: String,
    val weight: BigDecimal?,
)
