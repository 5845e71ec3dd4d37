package app.di2

import app.logging.DefaultStateLogger
import app.materials.toLoggable
import app.profile.data.ProfileLocalDataSource
import app.profile.data.ProfileRemoteDataSource
import app.profile.data.source.ProfileLocalDataSourceImpl
import app.profile.data.source.ProfileRemoteDataSourceImpl
import app.profile.domain.GetProfileUseCase
import app.profile.domain.GetUserArticlesUseCase
import app.profile.domain.ProfileRepository
import app.profile.domain.SyncFollowingUseCase
import app.profile.domain.ToggleSubscriptionUseCase
import app.profile.domain.impl.GetProfileUseCaseImpl
import app.profile.domain.impl.GetUserArticlesUseCaseImpl
import app.profile.domain.impl.ProfileRepositoryImpl
import profile.domain.SyncFollowingUseCaseImpl
import profile.domain.ToggleSubscriptionUseCaseImpl
import app.profile.ui.ProfileState
import app.profile.ui.ProfileUiMapper
import app.profile.ui.ProfileUiMapperImpl
import app.profile.ui.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin-style module definitions for the profile feature.
 */
val appModule: Module = module {
    // Data sources are singles, so every repository built here shares one remote and one local
    // instance. bind lets get() resolve them by interface as well as by implementation type.
    single { ProfileRemoteDataSourceImpl(get(), get()) } bind ProfileRemoteDataSource::class
    single { ProfileLocalDataSourceImpl() } bind ProfileLocalDataSource::class
    // Factories build a new instance on every get(), so repositories, mappers and use cases are
    // never shared between view models.
    factory { ProfileRepositoryImpl(get(), get()) } bind ProfileRepository::class
    factory { ProfileUiMapperImpl(get(), get(), get()) } bind ProfileUiMapper::class
    factory { GetProfileUseCaseImpl(get(), get()) } bind GetProfileUseCase::class
    factory { ToggleSubscriptionUseCaseImpl(get()) } bind ToggleSubscriptionUseCase::class
    factory { SyncFollowingUseCaseImpl(get()) } bind SyncFollowingUseCase::class
    factory { GetUserArticlesUseCaseImpl(get()) } bind GetUserArticlesUseCase::class

    // The logged state has the profile's text fields cleared and its articles shortened.
    val stateLogger = DefaultStateLogger<ProfileState>(stateFormatter = { state ->
        state.copy(
            profile = state.profile.copy(name = "", description = ""),
            userArticles = state.userArticles.copy(items = state.userArticles.items.map { it.toLoggable() }),
            otherArticles = state.otherArticles.copy(items = state.otherArticles.items.map { it.toLoggable() })
        ).toString()
    })

    // stateLogger is created once, when the module is defined, so every ProfileViewModel instance
    // receives that same logger.
    viewModel {
        ProfileViewModel(
            savedStateHandle = get(),
            stateLogger = stateLogger,
            repository = get(),
            featureFlags = get(),
            shareManager = get(),
            userRepository = get(),
            navigator = get(),
            authManager = get(),
            getProfileUseCase = get()
        )
    }
}
