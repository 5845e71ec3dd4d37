package app.cart.di

import analytics.cart.Analytics
import analytics.cart.BelroDexTracker
import app.session.SessionIdRepository
import app.settings2.ShareActions
import belrodex.StoreAnalytics
import app.store.analytics.StoreAnalyticsImpl
import app.store.checkout.CheckoutData
import app.store.checkout.CheckoutDependencies
import app.storecart.CartDataSource
import app.storecart.CartDataSourceImpl
import app.storecart.StoreCartDependencies
import app.storecart.StoreCartState
import app.storecart2.CartStateStore
import app.storecart2.StoreCartRepository
import app.storecart2.StoreCartRepositoryImpl
import app.storecart2.StoreCartStorage
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.x5.feature_store_cart.checkout.mvi.CheckoutViewModel
import ru.x5.feature_store_cart.mvi.StoreCartStore

/**
 * Module for the store cart feature: cart storage and repository, analytics,
 * checkout dependencies, cart state and the cart and checkout view models.
 */
val cartModule = module {
    // Cart storage - one instance for the whole module
    single { CartStateStore() } bind StoreCartStorage::class

    // A factory, so every injection builds a new repository; its three arguments are resolved by
    // parameter type.
    factory { StoreCartRepositoryImpl(get(), get(), get()) } bind StoreCartRepository::class

    // Cart analytics - identifiers are read from their providers on each creation
    factory {
        // These getters run only while a tracker is being built, so the tracker gets the
        // identifier values current at that moment.
        BelroDexTracker(
            firebaseDeviceId = get<ShareActions>().firebaseId(),
            firebaseSessionId = get<SessionIdRepository>().firebaseSessionId(),
            rootInfoId = get<ShareActions>().mobileTrackingId(),
            clientId = get<ShareActions>().clientId(),
            storeAnalytics = get(),
            analyticAdapters = get(named("FoodRuAnalyticAdapters")),
            errorReporter = get()
        )
    } bind Analytics::class

    // Uses the same named adapter qualifier as the tracker above; if one name changes without the
    // other, the two resolve different adapter sets.
    factory { StoreAnalyticsImpl(get(named("FoodRuAnalyticAdapters"))) } bind StoreAnalytics::class

    // Consumers must request CheckoutDependencies; that is the type bound here.
    factory { CheckoutData(get(), get()) } bind CheckoutDependencies::class

    factory { CartDataSourceImpl(get()) } bind CartDataSource::class

    // Initial cart state with all default values
    factory { StoreCartState() }

    factory {
        StoreCartDependencies(
            locationStorage = get(),
            cartRepository = get(),
            repository = get(),
            interactor = get(),
            analyticsTracker = get(),
            belroDexTracker = get(),
            cartStorage = get(),
            storeRepository = get()
        )
    }

    // MVI ViewModel of the cart screen
    viewModel {
        // state resolves the StoreCartState factory, so each cart view model starts from a fresh
        // default state rather than a shared one.
        StoreCartStore(
            state = get(),
            dependencies = get(),
            kmpDependencies = get()
        )
    }

    // MVI ViewModel of the checkout screen
    viewModel {
        CheckoutViewModel(
            state = get(),
            analytics = get(),
            appRouter = get(),
            kmpDependencies = get()
        )
    }
}
