package app.promocode.event

import productcard.promo.PromoEvent
import promocode.form.FillPromoCodeState
import ru.x5.feature_ugc_recipe.promocode_form.mvi.FillPromoCodeStore

/**
 * Handles the promo code form's UI events against its store, current state and analytics.
 */
interface EventHandler {
    fun handleEvent(
        event: PromoCodeEvent,
        store: FillPromoCodeStore,
        state: FillPromoCodeState,
        analytics: PromoEvent
    )
}
