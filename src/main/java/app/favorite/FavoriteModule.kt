package app.favorite

import arguments.MaterialOptionsArgs
import data.FavoriteApiService
import data.FavoriteCache
import data.FavoriteMaterialsInteractorImpl
import data.FavoriteMemoryStore
import data.FavoriteRemoteDataSource
import data.FavoriteRepositoryImpl
import favorites.AddFavoriteUseCase
import domain.FavoriteMaterialsInteractor
import domain.FavoriteRepository
import domain.GetFavoritesUseCase
import favorites.RemoveFavoriteUseCase
import logging.DefaultStateLogger
import mappers.stripForLogging
import app.favorites.FavoriteState
import app.favorites.FavoriteStore
import options.MaterialOptionsMapper
import options.MaterialOptionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val favoriteModule = module {
    // Logs the state with its materials reduced to a loggable form.
    val stateLogger = DefaultStateLogger<FavoriteState>(formatter = { state ->
        state.copy(
            materials = state.materials.copy(items = state.materials.items.map { stripForLogging(it) })
        ).toString()
    })
    // Every store built here shares the single stateLogger created above.
    viewModel {
        // The router is resolved from the parameters passed by the screen.
        FavoriteStore(
            router = get(),
            eventTracker = get(),
            getFavoritesUseCase = get(),
            repository = get(),
            authStateProvider = get(),
            catalogRepository = get(),
            userPropertiesTracker = get(),
            historyRepository = get(),
            settingsRepository = get(),
            featureToggles = get(),
            remoteConfig = get(),
            productTracker = get(),
            materialsInteractor = get(),
            stateLogger = stateLogger
        )
    }
    factory { GetFavoritesUseCase(get()) }
    factory<FavoriteRepository> { FavoriteRepositoryImpl(get(), get(), get()) }
    // One instance per Koin container, shared by all repositories built from the factory below.
    single { FavoriteRemoteDataSource(get(), get()) }
    single { FavoriteCache() }
    factory { AddFavoriteUseCase(get()) }
    factory { RemoveFavoriteUseCase(get()) }
    // The caller must pass MaterialOptionsArgs; Koin fails to resolve the parameter otherwise.
    viewModel { params ->
        val optionsArgs = params.get<MaterialOptionsArgs>()
        MaterialOptionsViewModel(optionsArgs.materialId, optionsArgs.type, get())
    }
    factory { MaterialOptionsMapper() }
    factory { FavoriteApiService(get()) }
    // One instance, so every interactor created by the factory sees the same in-memory data.
    single { FavoriteMemoryStore() }
    // bind makes injections of FavoriteMaterialsInteractor receive a new instance of this
    // implementation each time.
    factory { FavoriteMaterialsInteractorImpl(get(), get()) } bind FavoriteMaterialsInteractor::class
}
