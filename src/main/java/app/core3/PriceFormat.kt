/*
 * Prints a price cut down, not rounded, to two decimals, followed by the ruble sign.
 */
package app.core3

import java.math.BigDecimal
import java.math.RoundingMode

fun BigDecimal.formatPrice(): String {
    return setScale(2, RoundingMode.DOWN).toPlainString() + " \u20BD"
}
