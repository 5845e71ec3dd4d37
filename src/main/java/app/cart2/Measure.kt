package app.cart2

import java.math.BigDecimal

/**
 * A store product's weight or volume: the amount and its unit (from the store API's MeasureDTO).
 */
data class Measure(
    val value: BigDecimal,
    val unit: String,
)

/**
 * Which measure a store product is primarily sold by; code is the API's primary_measure value.
 */
enum class MeasureType(val code: String) {
    WEIGHT("weight"),
    VOLUME("volume"),
}
