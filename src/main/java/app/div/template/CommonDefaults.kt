/*
 * Shares constant defaults, value predicates and enum type helpers used when parsing common
 * template properties such as scale, enabled state, visibility, alignment and orientation.
 */
package app.div.template

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

object CommonDefaults {

        val DEFAULT_SCALE: Expression<Double> = Expression.constant(1.0)
        /**
         * Typed as a predicate over Double, so callers can test a candidate scale directly.
         */
        val SCALE_VALIDATOR: (Double) -> Boolean = ValueValidator()

        val DEFAULT_ENABLED: Expression<Boolean> = Expression.constant(true)
        val DEFAULT_VISIBILITY: Expression<Visibility> = Expression.constant(Visibility.VISIBLE)
        val ENABLED_VALIDATOR: (Boolean) -> Boolean = ValueValidator()

        /**
         * The default is the first declared Alignment constant, so reordering that enum silently
         * changes it; the same holds for Orientation below.
         */
        val ALIGNMENT_TYPE_HELPER =
            TypeHelper.from(Alignment.values()
                .first(), TypeValidators.ALIGNMENT)
        val ORIENTATION_TYPE_HELPER =
            TypeHelper.from(Orientation.values()
                .first(), TypeValidators.ORIENTATION)
        /**
         * Names VISIBLE explicitly, matching DEFAULT_VISIBILITY, instead of relying on declaration
         * order.
         */
        val VISIBILITY_TYPE_HELPER =
            TypeHelper.from(Visibility.VISIBLE, TypeValidators.VISIBILITY)

        /**
         * These four differ only by the integer argument, 4 through 7.
         */
        val SCALE_VALIDATOR_V2 = ExpressionValidator(4)
        val ENABLED_VALIDATOR_V2 = ExpressionValidator(5)
        val OPACITY_VALIDATOR_V2 = ExpressionValidator(6)
        val MARGIN_VALIDATOR_V2 = ExpressionValidator(7)
    }
