/*
 * Provides constant defaults for transitions (300 duration, spring interpolator, zero start delay)
 * plus enum type helpers and Long predicates for duration and start delay.
 */
package app.div.template

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression
import validation.Validator

object TransitionDefaults {
        val DEFAULT_DURATION: Expression<Long> = Expression.constant(300L)
        val DEFAULT_INTERPOLATOR: Expression<Interpolator> = Expression.constant(Interpolator.SPRING)
        val DEFAULT_START_DELAY: Expression<Long> = Expression.constant(0L)
        /**
         * The helper's default is SPRING, the same value as DEFAULT_INTERPOLATOR.
         */
        val INTERPOLATOR_TYPE_HELPER =
            TypeHelper.from(Interpolator.SPRING, TransformSwitchMap.INTERPOLATOR)
        /**
         * The default is the first declared ItemsType constant, so reordering the enum changes it.
         */
        val ITEMS_TYPE_HELPER =
            TypeHelper.from(ItemsType.values()
                .first(), TransformSwitchMap.ITEMS)
        /**
         * The two validators differ only by the integer argument, 11 and 12.
         */
        val DURATION_VALIDATOR: (Long) -> Boolean = Validator(11)
        val START_DELAY_VALIDATOR: (Long) -> Boolean = Validator(12)
    }
