package app.recipe.form

import app.promocode.UgcPromoCode
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The promo code applied to the recipe (null when none); the code is optional.
 */
class PromoCodeHolder : ContentPart {
    val selected: MutableStateFlow<UgcPromoCode?> = MutableStateFlow(null)
    val state: MutableStateFlow<UgcPromoCode?>
        get() = selected

    override fun validate(): Boolean = true

    override val isEmpty: Boolean
        get() = selected.value == null
}
