package store.search.di

import app.analytics2.ServicesAnalytics
import app.services2.ServicesStore
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each get() resolves one constructor argument by type, in constructor order.
 */
val servicesStoreModule: Module = module {
    // ServicesStore looks this up by class (app.di.Injector) when a service is tapped.
    factory { ServicesAnalytics(get(named("FoodRuAnalyticAdapters"))) }
    viewModel {
        ServicesStore(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
