/*
 * Turns promo code form events into store actions, analytics events and navigation. Text, details,
 * check and clear become FillPromoCodeStore actions, while apply and open URL skip the store and
 * write saved state through NavDispatcher before navigating.
 */
package app.promocode.event

import app.promocode.UgcPromoCode
import productcard.promo.PromoEvent
import promocode.form.FillPromoCodeState
import app.recipe.form.Route
import ru.x5.feature_ugc_recipe.promocode_form.mvi.FillPromoCodeAction
import ru.x5.feature_ugc_recipe.promocode_form.mvi.FillPromoCodeStore
import app.navigation2.NavDispatcher
import app.navigation2.Route as NavRoute

class PromoCodeEventHandler : EventHandler {
    override fun handleEvent(
        event: PromoCodeEvent,
        store: FillPromoCodeStore,
        state: FillPromoCodeState,
        analytics: PromoEvent
    ) {
        when (event) {
            PromoCodeEvent.ApplyPromoCodeEvent -> {
                // Apply does nothing when there is no promo code or it has no id; otherwise the
                // tap is logged and the code leaves the form.
                state.promoCode?.let { promoCode ->
                    if (promoCode.hasId) {
                        analytics.onEvent(
                            PromoEvent.Event.TapApplyPromoCode(promoCode = promoCode.text)
                        )
                        NavDispatcher.apply {
                            // The saved state is written before popBackStack returns the stack to
                            // the main route.
                            setSavedState("promo_code_key", state.promoCode)
                            popBackStack(Route.Main.route, false)
                        }
                    }
                }
            }

            is PromoCodeEvent.SetPromoCodeTextEvent -> {
                store.sendAction(
                    FillPromoCodeAction.SetPromoCode(
                        UgcPromoCode(text = event.promoCodeText)
                    )
                )
            }

            is PromoCodeEvent.SetPromoCodeDetailsEvent -> {
                store.sendAction(FillPromoCodeAction.SetPromoCodeDetailsValue(event.promoCodeDetailsValue))
            }

            is PromoCodeEvent.CheckPromoCodeEvent -> {
                // The check type is AUTO when isAuto is true and MANUAL otherwise; the
                // CheckPromoCode action carries no code, so event.promoCode reaches only
                // analytics.
                analytics.onEvent(
                    PromoEvent.Event.PromoCodeChecked(
                        promoCode = event.promoCode,
                        type = if (event.isAuto) {
                            PromoEvent.Event.PromoCodeChecked.CheckType.AUTO
                        } else {
                            PromoEvent.Event.PromoCodeChecked.CheckType.MANUAL
                        }
                    )
                )
                store.sendAction(FillPromoCodeAction.CheckPromoCode)
            }

            is PromoCodeEvent.ClearPromoCodeEvent -> {
                store.sendAction(FillPromoCodeAction.ClearPromoCode)
            }

            is PromoCodeEvent.OpenUrlEvent -> {
                NavDispatcher.apply {
                    // The current text, which may be null, and the source marker are saved before
                    // navigating to the web route built from the event's title and url.
                    setSavedState("openFillPromoCode", state.promoCode?.text)
                    setSavedState("from", "promoCode")
                    navigateWithArgs(route = NavRoute.Web.buildPath(event.title, event.url))
                }
            }
        }
    }
}
