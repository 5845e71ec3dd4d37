/*
 * Registers the marketing feature's dependencies with Koin. An interactor factory is bound to its
 * interface, and an init handler is bound to the aliased advertiser event handler type. The view
 * model is built from parameters that the caller supplies.
 */
package feature.marketing.di

import feature.marketing.params.MarketingParams
import advertiser.AdvertiserEventHandler as AdvertiserHandler
import marketing.advertiser.AdvertiserInteractor
import marketing.advertiser.AdvertiserInteractorImpl
import marketing.advertiser.AdvertiserState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_marketing.mvi.AdvertiserInitHandler
import ru.x5.feature_marketing.mvi.AdvertiserStore

val MarketingModule = module {
    // A factory builds a new instance on each request, and the inner get() resolves the
    // constructor dependency from the container.
    factory { AdvertiserInteractorImpl(get()) } bind AdvertiserInteractor::class
    factory { AdvertiserInitHandler() } bind AdvertiserHandler::class
    // All three fields of the initial state come from one MarketingParams parameter, so the view
    // model must be requested with it.
    viewModel { params ->
        AdvertiserStore(
            initialState = AdvertiserState(
                id = params.get<MarketingParams>().id,
                type = params.get<MarketingParams>().type,
                imagePath = params.get<MarketingParams>().imagePath
            ),
            interactor = get()
        )
    }
}
