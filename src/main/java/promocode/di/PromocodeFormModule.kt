/*
 * Registers the promo code form with Koin: a state object, the interactor built on UgcApi and
 * exposed as PromoCodeGateway, an event handler, and the store that combines state and gateway.
 * Every entry except the store is a factory, so each lookup creates a new instance.
 */
package promocode.di

import ugc.api.UgcApi
import app.promocode.event.PromoCodeEventHandler
import app.promocode.event.EventHandler
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import promocode.form.FillPromoCodeState
import promocode.form.PromoCodeGateway
import promocode.form.FillPromoCodeInteractorImpl as PromoCodeInteractor
import ru.x5.feature_ugc_recipe.promocode_form.mvi.FillPromoCodeStore

public val promocodeFormModule: Module = module {
    // State
    factory { FillPromoCodeState() }

    // Interactor
    factory { PromoCodeInteractor(get<UgcApi>()) } bind PromoCodeGateway::class

    // Bound to EventHandler, so code asking for that interface gets a new handler each time.
    factory { PromoCodeEventHandler() } bind EventHandler::class

    // ViewModel
    viewModel {
        // Because the state is a factory, each store gets its own FillPromoCodeState rather than a
        // shared one.
        FillPromoCodeStore(
            get<FillPromoCodeState>(),
            get<PromoCodeGateway>(),
        )
    }
}
