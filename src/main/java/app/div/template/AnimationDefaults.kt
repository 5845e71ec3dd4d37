/*
 * Groups constant default expressions for animation: a duration of 200, an ease-in-out
 * interpolator, pivots of 0.5 on both axes, and zero rotation and translation.
 */
package app.div.template

import com.yandex.div.json.expressions.Expression

object AnimationDefaults {
        /**
         * Every member is private, so these values are reachable only from inside this object.
         */
        private val DEFAULT_DURATION: Expression<Long> = Expression.constant(200L)
        private val DEFAULT_INTERPOLATOR: Expression<Interpolator> = Expression.constant(Interpolator.EASE_IN_OUT)
        private val DEFAULT_PIVOT_X: Expression<Double> = Expression.constant(0.5)
        private val DEFAULT_PIVOT_Y: Expression<Double> = Expression.constant(0.5)
        private val DEFAULT_ROTATION: Expression<Double> = Expression.constant(0.0)
        private val DEFAULT_TRANSLATION: Expression<Long> = Expression.constant(0L)
    }
