/*
 * Registers Koin definitions for the category screen: the store, its dependency bundle,
 * interactor, event handler, tracker and router. Every definition is a factory, so each lookup
 * builds a new object. Requesting CategoryStore pulls in its collaborators through nested get
 * calls when the factory runs.
 */
package category.screen

import org.koin.dsl.bind
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.analytics6.CategoryEvents
import app.analytics6.CategoryTracker
import app.preferences.StateHolder
import app.location.LocationStorage
import app.store.category.CategoryDependencies
import storecategory.CategoryEventSink
import app.store.category.CategoryInteractor
import app.store.category.CategoryInteractorImpl
import storecategory.CategoryRouter
import storecategory.CategoryRouterImpl
import app.store.category.CategoryState
import belrodex.StoreAnalytics
import app.storeapi.StoreApi
import app.storecart2.StoreCartStorage
import app.storecart2.StoreCartRepository
import ru.x5.feature_store.category.mvi.CategoryEventHandler
import ru.x5.feature_store.category.mvi.CategoryStore

/**
 * The definitions take effect only once this module value is loaded into Koin.
 */
val appModule: Module = module {
    defineModule()
}

private fun Module.defineModule() {

    // Each definition is indexed under its primary type; some are also bound to an interface.
    factory<CategoryDependencies> {
        // CategoryInteractor resolves through the bind on CategoryInteractorImpl below. Order
        // within the module does not matter, because each get runs only when this factory is
        // invoked.
        CategoryDependencies(
            get<LocationStorage>(),
            get<StoreCartRepository>(),
            get<StateHolder>(),
            get<CategoryInteractor>(),
            get<StoreAnalytics>(),
            get<StoreCartStorage>()
        )
    }

    factory<CategoryInteractorImpl> {
        CategoryInteractorImpl(
            get<StoreApi>(),
            get<StoreCartRepository>()
        )
    } bind CategoryInteractor::class

    // Also exposed as CategoryEventSink, so the handler can be requested by that type as well.
    factory<CategoryEventHandler> {
        CategoryEventHandler()
    } bind CategoryEventSink::class

    factory<CategoryTracker> {
        // The injection parameters are passed on but not used. The tracker gets the definition
        // qualified by that name, with its type inferred from CategoryTracker's constructor.
        createAdapters(this, it)
    } bind CategoryEvents::class

    factory<CategoryRouter> { CategoryRouterImpl() }

    factory<CategoryStore> {
        // Because every definition here is a factory, the CategoryInteractor passed to the store
        // is a different instance from the one built inside CategoryDependencies.
        CategoryStore(
            get<CategoryState>(),
            get<CategoryDependencies>(),
            get<CategoryRouter>(),
            get<CategoryInteractor>()
        )
    }
}

private fun createAdapters(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CategoryTracker =
    CategoryTracker(
        scope.get(named("FoodRuAnalyticAdapters"))
    )
