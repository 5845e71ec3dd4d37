package app.cart.di

import analytics.cart.Analytics
import analytics.cart.BelroDexTracker
import app.session.FoodRuSIdRepository as SessionIdRepository
import app.settings2.AppPreferences
import belrodex.StoreAnalytics
import belrodex.BelroDexTracker as StoreAnalyticsImpl
import app.store.checkout.CheckoutUrlProviderImpl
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
import app.storeapi.RecipeOrderApi
import ru.x5.feature_recipe_order.order.mvi.VelmeZaInteractorImpl
import ru.x5.feature_recipe_order.order.mvi.VelmeZaStore
import ru.x5.feature_recipe_order.replace_ingredient.mvi.RecipeElveNixStore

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
            fid = get<AppPreferences>().firebaseId(),
            fsid = get<SessionIdRepository>().foodrusId,
            mtid = get<AppPreferences>().mobileTrackingId(),
            clientId = get<AppPreferences>().clientId(),
            storeCoreAnalytics = get(),
            adapters = get(named("FoodRuAnalyticAdapters")),
            nonFatalCrashlytics = get()
        )
    } bind Analytics::class

    // Uses the same named adapter qualifier as the tracker above; if one name changes without the
    // other, the two resolve different adapter sets.
    factory { StoreAnalyticsImpl(get(named("FoodRuAnalyticAdapters"))) } bind StoreAnalytics::class

    // Consumers must request CheckoutDependencies; that is the type bound here.
    factory { CheckoutUrlProviderImpl(get(), get()) } bind CheckoutDependencies::class

    factory { CartDataSourceImpl(get()) } bind CartDataSource::class

    // Initial cart state with all default values
    factory { StoreCartState() }

    factory {
        StoreCartDependencies(
            locationStorage = get(),
            storeCartRepository = get(),
            configRepository = get(),
            interactor = get(),
            analytics = get(),
            storeAnalytics = get(),
            storeCartStorage = get(),
            searchRepository = get()
        )
    }

    // MVI ViewModel of the cart screen
    viewModel {
        // state resolves the StoreCartState factory, so each cart view model starts from a fresh
        // default state rather than a shared one.
        StoreCartStore(
            initialState = get(),
            dependencies = get(),
            router = get()
        )
    }

    // MVI ViewModel of the checkout screen
    viewModel {
        CheckoutViewModel(
            initialState = get(),
            storeBelroDex = get(),
            router = get(),
            interactor = get()
        )
    }

    // Recipe order (VelmeZa) and its product replacement screen: each takes its initial state as
    // the parameter (koinViewModel with parametersOf(state)).
    single { RecipeOrderApi.create(get()) }
    viewModel { params -> VelmeZaStore(params.get(), VelmeZaInteractorImpl(get(), get(), get())) }
    viewModel { params -> RecipeElveNixStore(params.get()) }
}
