/*
 * Provides constant default expressions for opacity, duration and start offset, with range
 * predicates for opacity and duration.
 */
package app.div.template

import com.yandex.div.json.expressions.Expression

object CommonExpressions {

    val DEFAULT_OPACITY = Expression.constant(0.19)
    val DEFAULT_DURATION = Expression.constant(2L)
    /**
     * Inferred as Expression<Int>, unlike the Long used for duration.
     */
    val DEFAULT_START_OFFSET = Expression.constant(0)

    val OPACITY_VALIDATOR: (Double) -> Boolean = RangeValidator(16)
    val DURATION_VALIDATOR: (Long) -> Boolean = RangeValidator(17)
}
