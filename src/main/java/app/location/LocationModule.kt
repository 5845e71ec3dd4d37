package app.location

import ru.x5.feature_location.location_suggester.mvi.LocationSuggesterStore as LocationSuggesterViewModel
import app.location3.LocationSuggesterDependencies
import app.location3.LocationSuggesterInteractor
import app.location3.LocationSuggesterInteractorImpl
import app.location3.StoreGeoApi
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
    // The geo service the interactor asks for suggestions and the serving store (no other module
    // creates it).
    single { StoreGeoApi.create(get()) }
    factory { LocationSuggesterInteractorImpl(get(), get(), get(), get()) } bind LocationSuggesterInteractor::class
    // The state, text-field updater and listener come from the parameters given at injection time,
    // so the caller must supply all three.
    viewModel { params ->
        LocationSuggesterViewModel(
            initialState = params.get(),
            savedStateHandle = get(),
            dependencies = LocationSuggesterDependencies(
                locationStorage = get(),
                updateTextFieldValue = params.get(),
                locationSuggesterRouter = params.get(),
                locationAnalytics = get(),
            ),
            interactor = get()
        )
    }
}
