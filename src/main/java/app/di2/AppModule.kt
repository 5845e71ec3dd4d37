/*
 * Declares a Koin module for the profile feature. The remote and local data sources are
 * singletons. The repository and both use cases are factories, created anew on each request. Each
 * binding is registered under its interface, and constructor arguments are resolved through get().
 */
package app.di2

import app.profiledomain.ProfileStateStore as ProfileLocalDataSource
import app.profiledomain.UserProfileRemoteDataSource as ProfileRemoteDataSource
import app.profile.ScopeFlowRegistry as ProfileLocalDataSourceImpl
import app.profile.UserProfileRemoteDataSourceImpl as ProfileRemoteDataSourceImpl
import profile.domain.UserProfileRepository as ProfileRepository
import profile.domain.SyncFollowingUseCase
import profile.domain.ToggleSubscriptionUseCase
import profile.domain.UserProfileRepositoryImpl as ProfileRepositoryImpl
import profile.domain.SyncFollowingUseCaseImpl
import profile.domain.ToggleSubscriptionToAuthorUseCaseImpl as ToggleSubscriptionUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin-style module definitions for the profile feature.
 */
val appModule: Module = module {
    single { ProfileRemoteDataSourceImpl(get(), get()) } bind ProfileRemoteDataSource::class
    // As a single instance, any state it holds is shared by every repository the factories create.
    single { ProfileLocalDataSourceImpl() } bind ProfileLocalDataSource::class
    factory { ProfileRepositoryImpl(get(), get()) } bind ProfileRepository::class
    factory { ToggleSubscriptionUseCaseImpl(get(), get()) } bind ToggleSubscriptionUseCase::class
    factory { SyncFollowingUseCaseImpl(get()) } bind SyncFollowingUseCase::class

}
