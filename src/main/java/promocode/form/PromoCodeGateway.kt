package promocode.form

import app.promocode.UgcPromoCode

/**
 * Checks a promo code with the server and gives back its details and check status.
 */
interface PromoCodeGateway {
    suspend fun fetchPromoCode(promoCode: String): UgcPromoCode?
}
