package category.screen

import org.koin.dsl.bind
import app.analytics6.CategoryEvents
import app.analytics6.CategoryTracker
import app.auth.AuthTokens
import app.location.LocationStorage
import app.store.category.CategoryDependencies
import app.store.category.CategoryEventSource
import app.store.category.CategoryInteractor
import app.store.category.CategoryInteractorImpl
import app.store.category.CategoryRouter
import app.store.category.CategoryState
import belrodex.StoreAnalytics
import app.storeapi.StoreApi
import app.storecart2.StoreCartEventHandler
import app.storecart2.StoreCartRepository
import ru.x5.feature_store.category.mvi.CategoryEventHandler
import ru.x5.feature_store.category.mvi.CategoryStore

val appModule: zv.a_2 = zv.a_2().apply {
    defineModule()
}

private fun zv.a_2.defineModule() {
    val kind = vv.b_2.Factory
    val scopeQualifier = dw.a_2.e

    // Each definition is indexed under its primary type; some are also bound to an interface.
    a(xv.a_2(vv.a_2(scopeQualifier, CategoryDependencies::class, null, {
        CategoryDependencies(
            a(null, null, LocationStorage::class) as LocationStorage,
            a(null, null, StoreCartRepository::class) as StoreCartRepository,
            a(null, null, AuthTokens::class) as AuthTokens,
            a(null, null, CategoryInteractor::class) as CategoryInteractor,
            a(null, null, StoreAnalytics::class) as StoreAnalytics,
            a(null, null, StoreCartEventHandler::class) as StoreCartEventHandler
        )
    }, kind)))

    val interactorFactory = xv.a_2(vv.a_2(scopeQualifier, CategoryInteractorImpl::class, null, {
        CategoryInteractorImpl(
            a(null, null, StoreApi::class) as StoreApi,
            a(null, null, StoreCartRepository::class) as StoreCartRepository
        )
    }, kind))
    a(interactorFactory)
    // Bound to CategoryInteractor because CategoryDependencies and CategoryStore request the
    // interactor by that interface, not by CategoryInteractorImpl.
    org.koin.core.definition.KoinDefinition(this, interactorFactory).bind(CategoryInteractor::class)

    val eventHandlerFactory = xv.a_2(vv.a_2(scopeQualifier, CategoryEventHandler::class, null, {
        CategoryEventHandler()
    }, kind))
    a(eventHandlerFactory)
    // Also exposed as CategoryEventSource, so the handler can be requested by that type as well.
    org.koin.core.definition.KoinDefinition(this, eventHandlerFactory).bind(CategoryEventSource::class)

    val trackerFactory = xv.a_2(vv.a_2(scopeQualifier, CategoryTracker::class, null, {
        createAdapters(this, it)
    }, kind))
    a(trackerFactory)
    // Also exposed as CategoryEvents; one factory serves lookups by both types.
    org.koin.core.definition.KoinDefinition(this, trackerFactory).bind(CategoryEvents::class)

    a(xv.a_2(vv.a_2(scopeQualifier, CategoryStore::class, null, {
        CategoryStore(
            a(null, null, CategoryState::class) as CategoryState,
            a(null, null, CategoryDependencies::class) as CategoryDependencies,
            a(null, null, CategoryRouter::class) as CategoryRouter,
            a(null, null, CategoryInteractor::class) as CategoryInteractor
        )
    }, kind)))
}

/**
 * The adapter list is looked up by this qualifier name, not by type alone, so the name must match
 * the one the list is defined under.
 */
private fun createAdapters(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CategoryTracker =
    CategoryTracker(
        scope.a(null, cw.b_2("FoodRuAnalyticAdapters"), List::class) as List<Nothing>
    )
