/*
 * Screen state: the checked promo code, if any, and a loading flag.
 */
package promocode.form

import app.promocode.UgcPromoCode
import app.ui4.MviState

data class FillPromoCodeState(
    val promoCode: UgcPromoCode? = null,
    val isLoading: Boolean = false
) : MviState
