package app.cart2

import java.math.BigDecimal

/**
 * Amount fields shared by cart items, product cards and store products: count is how many are
 * available, quantity how many are taken, weightStep the step of a weighted product.
 */
interface ProductInfo {
    val count: BigDecimal
    val quantity: BigDecimal
    val isWeight: Boolean?
    val weightStep: BigDecimal?
}
