/*
 * Registers the catalog's Koin definitions in one module, built once and returned by getModule.
 */
package catalog.navigation

import app.maincatalog.MainCatalogInteractor
import app.analytics6.NavbarEvents
import app.analytics6.NavbarTracker
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_store.main_catalog.mvi.MainCatalogInteractorImpl
import ru.x5.feature_store.main_catalog.mvi.MainCatalogState
import ru.x5.feature_store.main_catalog.mvi.MainCatalogStore

/** The store catalog's bindings (included by app.di12.SearchDiModule): its store, interactor and
 * its address-tap analytics (NavbarEvents). */
object MainCatalogModule {
    private val module = module {
        // factory makes a new interactor for each injection, and bind exposes it as
        // MainCatalogInteractor.
        factory { MainCatalogInteractorImpl(get()) } bind MainCatalogInteractor::class
        // Each store starts from a fresh MainCatalogState, and Koin resolves its other four
        // arguments by type.
        viewModel { MainCatalogStore(MainCatalogState(), get(), get(), get(), get()) }
        // The tracker takes the adapters registered under the FoodRuAnalyticAdapters name.
        factory<NavbarEvents> { NavbarTracker(get(named("FoodRuAnalyticAdapters"))) }
    }

    fun getModule(): Module = module
}
