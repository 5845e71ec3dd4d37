/*
 * Declares the Koin module that wires the favorites feature: its screen store, use cases,
 * repositories and data sources for favorites and folders, and the folder create/update store.
 * Remote and local data sources for favorites, and the local folders source, are singles shared
 * across the app, while repositories and use cases are factories rebuilt on each injection. This
 * lets new repository instances reuse the same cached state. The folder store is the only
 * definition here that takes caller parameters.
 */
package app.favorite

import createfolder.CreateUpdateFolderStore
import app.favorites.data.FoldersRemoteDataSource
import app.favorites.data.FavoritesLocalDataSource as FavoriteCache
import app.favorites.data.FoldersRepositoryImpl
import app.favorites.data.FoldersLocalDataSource
import app.favorites.data.FavoritesRemoteDataSource as FavoriteRemoteDataSource
import app.favorites.data.FavoritesRepositoryImpl as FavoriteRepositoryImpl
import favorites.AddFavoriteUseCase
import favorites.FoldersRepository
import favorites.FavoritesRepository as FavoriteRepository
import favorites.LoadFavoritesUseCase as GetFavoritesUseCase
import favorites.RemoveFavoriteUseCase
import app.ui4.DefaultStateLogger
import app.materials3.withoutCover
import app.favorites.FavoriteState
import app.favorites.FavoriteStore
import createfolder.FolderEventHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The logger is built once when the module is loaded, and that same instance goes to every
 * FavoriteStore this module creates.
 */
val favoriteModule = module {
    // Logs the state with its materials reduced to a loggable form.
    val stateLogger = DefaultStateLogger<FavoriteState>(mapToModel = { state ->
        state.copy(
            pageState = state.pageState.copy(entities = state.pageState.entities.map { it.withoutCover() })
        ).toString()
    })
    // All other dependencies are resolved by type from the loaded Koin definitions. A missing
    // definition only surfaces when the store is first requested.
    viewModel {
        // The router is resolved from the parameters passed by the screen.
        FavoriteStore(
            favoriteFiltersRouter = get(),
            searchAnalytics = get(),
            loadFavoritesUseCase = get(),
            favoritesRepository = get(),
            authStore = get(),
            authorBlockingRepository = get(),
            ugcPolicyAnalytics = get(),
            observeAuthorBlockingUseCase = get(),
            currentUserRepository = get(),
            userProfileRepository = get(),
            toggleSubscriptionToAuthorUseCase = get(),
            publicProfileAnalytics = get(),
            foldersRepository = get(),
            favoritesStateLogger = stateLogger
        )
    }
    // Use cases are factories, so each injection gets a fresh instance around whatever repository
    // Koin supplies.
    factory { GetFavoritesUseCase(get()) }
    factory<FavoriteRepository> { FavoriteRepositoryImpl(get(), get(), get()) }
    single { FavoriteRemoteDataSource(get(), get()) }
    // A single cache means every factory-made favorites repository reads and writes the same local
    // state.
    single { FavoriteCache() }
    factory { AddFavoriteUseCase(get()) }
    factory { RemoveFavoriteUseCase(get()) }
    // The caller must pass the folder id and title; Koin fails to resolve the parameters otherwise.
    viewModel { params ->
        val optionsArgs = params
        // Parameters are positional: index 0 and index 1 are both Strings, so swapping them at the
        // call site still resolves but feeds the wrong values. The third argument comes from the
        // graph.
        CreateUpdateFolderStore(optionsArgs.get<String>(0), optionsArgs.get<String>(1), get())
    }
    factory { FolderEventHandler() }
    factory { FoldersRemoteDataSource(get()) }
    // Kept as a single so each new FoldersRepositoryImpl shares the same local folder data.
    single { FoldersLocalDataSource() }
    // bind makes injections of FoldersRepository receive a new instance of this
    // implementation each time.
    factory { FoldersRepositoryImpl(get(), get()) } bind FoldersRepository::class
}
