package app.pricing

import app.cart2.ProductInfo
import java.math.BigDecimal

// Checks that adding one more step (or one unit when no step is set) stays within the available count.
fun ProductInfo.isWithinLimit(): Boolean {
    val stepValue = weightStep

    val exceedsWithDecimal = stepValue?.let { decimal ->
        quantity.add(decimal) > count
    } ?: false

    // A weighted item without a step is never limited by this check.
    val exceedsWithoutDecimal = stepValue == null && isWeight == false &&
            quantity.add(BigDecimal.ONE) > count

    return !exceedsWithDecimal && !exceedsWithoutDecimal
}
