/*
 * Sealed set of promo code form events: the text, details and URL events carry plain values, the
 * check event records whether it was automatic, and apply and clear are singletons.
 */
package app.promocode.event

/**
 * События формы промокода
 */
sealed interface PromoCodeEvent {
    class SetPromoCodeTextEvent(val promoCodeText: String) : PromoCodeEvent
    class SetPromoCodeDetailsEvent(val promoCodeDetailsValue: String) : PromoCodeEvent
    data object ApplyPromoCodeEvent : PromoCodeEvent
    class OpenUrlEvent(val title: String, val url: String) : PromoCodeEvent
    data class CheckPromoCodeEvent(
        val promoCode: String,
        val isAuto: Boolean
    ) : PromoCodeEvent
    data object ClearPromoCodeEvent : PromoCodeEvent
}
