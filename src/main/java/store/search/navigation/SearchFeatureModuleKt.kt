/*
 * Registers the store search feature with Koin. The interactor, tracker and router are factories
 * bound to their contract types, so every request for an interface gets a new instance.
 * StoreSearchStore is a view model kept for its owner. Every constructor argument is resolved with
 * get(), so each type asked for must be registered in the graph.
 */
package store.search.navigation

import app.analytics6.StoreSearchEvents
import app.analytics6.StoreSearchTracker
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_store.search.mvi.StoreSearchStore
import store.search.StoreSearchInteractor
import store.search.StoreSearchInteractorContract
import store.search.StoreSearchDependencies
import store.search.StoreSearchRouter
import store.search.StoreSearchRouterImpl

val storeSearchModule: Module = module {
    factory {
        StoreSearchInteractor(
            get(),
            get(),
        )
    } bind StoreSearchInteractorContract::class
    // The tracker's adapter is resolved by a named qualifier, so an unqualified registration of
    // that type does not satisfy it.
    factory {
        StoreSearchTracker(
            get(named("FoodRuAnalyticAdapters")),
        )
    } bind StoreSearchEvents::class
    factory { StoreSearchRouterImpl() } bind StoreSearchRouter::class
    viewModel {
        StoreSearchStore(
            get(),
            get(),
            get(),
        )
    }
    factory {
        StoreSearchDependencies(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
