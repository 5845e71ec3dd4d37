/*
 * A form is required whenever a promo code is filled; otherwise only the form at index 0 is
 * required, so index 2 is not.
 */
package app.recipe.form

class IndexOrPromoRequirement(
    private val index: () -> Int,
    private val promoCodeFilled: () -> Boolean,
) : Requirement {
    override val isMet: Boolean
        get() = when {
            promoCodeFilled.invoke() -> true
            else -> index.invoke() == 0
        }
    override val isPromoCodeFilled: Boolean
        get() = promoCodeFilled.invoke()
}
