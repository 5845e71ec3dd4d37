/*
 * Adapts a boolean supplier into a Requirement whose promo-code flag is always false.
 */
package app.recipe.form

class ConditionCheck(private val giftEnabled: () -> Boolean) : Requirement {
    override val isMet: Boolean
        get() = giftEnabled.invoke()
    override val isPromoCodeFilled: Boolean
        get() = false
}
