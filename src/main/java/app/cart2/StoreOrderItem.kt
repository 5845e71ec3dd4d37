/*
 * One store order line: name, quantity, price, PLU and base unit are required, while every other
 * field may be null.
 */
package app.cart2

import java.math.BigDecimal

data class StoreOrderItem(
    val name: String,
    val quantity: BigDecimal,
    val price: BigDecimal,
    val plu: String,
    val baseUnit: String,
    val id: Int?,
    val category: CartCategory?,
    val imagePath: String?,
    val cost: BigDecimal?,
    val replaced: Boolean?,
    val deleted: Boolean?,
    val remained: Boolean?,
    val perekrestokUserIds: List<String>?,
    val recipes: List<CartRecipe>?
)
