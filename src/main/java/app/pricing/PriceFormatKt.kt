/*
 * Builds display strings for product prices, captions and nutrient amounts, adding a ruble sign
 * and passing prices through replaceDotWithComma.
 */
package app.pricing

import app.cart2.ProductCard
import app.core3.replaceDotWithComma
import java.math.BigDecimal

fun ProductCard.formatFinalPrice(): String =
    replaceDotWithComma("${cost ?: price} ₽")

fun ProductCard.formatPrice(): String =
    replaceDotWithComma("$price ₽")

/**
 * A flexible-sale-type item with zero quantity yields null; otherwise the sale price is used,
 * falling back to price.
 */
fun ProductCard.formatDiscountPrice(): String? =
    if (isZeroPriced) null
    else (salePrice ?: price).let { replaceDotWithComma(value = "$it ₽") }

fun ProductCard.formatRegularPrice(): String? =
    if (isZeroPriced) null
    else price.let { replaceDotWithComma(value = "$it ₽") }

fun ProductCard.CommonInformation.formatCaption(): String =
    "$value ${unit.orEmpty()}"

fun ProductCard.Nutrient.formatAmountWithUnit(): String {
    // The trailing-zero strip turns 12.50 into "12.5", and toPlainString keeps 1E+2 as "100".
    val amountString = value.stripTrailingZeros().toPlainString()
    return "$amountString $unit"
}

/**
 * compareTo treats 0.00 as zero, where equals would not.
 */
private val ProductCard.isZeroPriced: Boolean
    get() = isFlexibleSaleType && quantity.compareTo(BigDecimal.ZERO) == 0

val ProductCard.isPartiallyAvailable: Boolean
    get() = isAvailable && count > BigDecimal.ZERO
