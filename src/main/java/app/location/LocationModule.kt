package app.location

import app.location.location_suggester.mvi.LocationSuggesterViewModel
import app.location3.LocationSuggesterDependencies
import app.location3.LocationSuggesterInteractor
import app.location3.LocationSuggesterInteractorApi
import app.location4.LocationFetcher
import app.location4.LocationFetcherApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val locationModule = module {
    // Single, so every consumer shares one in-memory state flow. Separate instances would each
    // hold their own state and could disagree.
    single {
        LocationStorageImpl(
            context = get(),
            ioDispatcher = get(),
        )
    } bind LocationStorage::class
    factory { LocationFetcher(context = get()) } bind LocationFetcherApi::class
    // The adapter list is resolved by its qualifier name, not by type alone.
    factory { LocationAnalytics(adapters = get(named("FoodRuAnalyticAdapters"))) } bind LocationAnalyticsApi::class
    factory { LocationSuggesterInteractor(get(), get(), get(), get()) } bind LocationSuggesterInteractorApi::class
    // The state, location fetcher and listener come from the parameters given at injection time,
    // so the caller must supply all three.
    viewModel { params ->
        LocationSuggesterViewModel(
            state = params.get(),
            savedStateHandle = get(),
            dependencies = LocationSuggesterDependencies(
                storage = get(),
                locationFetcher = params.get(),
                listener = params.get(),
                analytics = get(),
            ),
            interactor = get()
        )
    }
}
