package app.news

import android.app.Activity
import app.analytics2.ReadMoreTracker
import app.comments.repository.CommentsRepository
import app.network.api.AdvDescriptionApi
import app.network.api.FavoriteService
import app.network.api.NewsService
import app.preferences.StateHolder
import app.screens.Screen
import devtools.DevToolsRepository
import favorites.AddFavoriteUseCase
import favorites.RemoveFavoriteUseCase
import material.AuthLauncher
import material.AuthLauncherImpl
import material.MaterialScreenDependencies
import material.NewsInteractor
import material.NewsInteractorImpl
import material.NewsState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import ru.x5.feature_news.mvi.NewsStore

/**
 * The news screen (included by app.di16 newsModule): its router (built with the screen's
 * Activity), its data (NewsInteractorImpl) and its store. The store is asked for with the router
 * and the news id (NewsNavigation: parametersOf(router, newsId)).
 */
val newsScreenModule: Module = module {
    factory<AuthLauncher> { params -> AuthLauncherImpl(get(), params.get<Activity>()) }
    factory<NewsInteractor> {
        NewsInteractorImpl(
            get<NewsService>(),
            get<FavoriteService>(),
            get<AdvDescriptionApi>(),
            // The site's base url, as the article's data source takes it.
            get<DevToolsRepository>().baseUrl,
            get<CommentsRepository>(),
            get<StateHolder>(),
            get<AddFavoriteUseCase>(),
            get<RemoveFavoriteUseCase>(),
        )
    }
    viewModel { params ->
        val dependencies = MaterialScreenDependencies(
            rateAnalytics = get(),
            authStore = get(),
            // The read-more tracker is given the news screen's view name.
            readMoreAnalytics = get<ReadMoreTracker> { parametersOf(Screen.NEWS.viewName) },
            searchFiltersRouter = get(),
            readMoreRouter = get(),
            configRepository = get(),
            commentsRepository = get(),
            materialAnalytics = get(),
            userPreferencesManager = get(),
            favoritesRepository = get(),
            ratingRepository = get(),
            authorBlockingRepository = get(),
            observeAuthorBlockingUseCase = get(),
            ugcPolicyAnalytics = get(),
            userProfileRepository = get(),
            toggleSubscriptionToAuthorUseCase = get(),
            currentUserRepository = get(),
        )
        // Parameters are matched by type: the router and the Int news id.
        NewsStore(
            NewsState(advertisementParams = get(), newsId = params.get<Int>()),
            dependencies,
            get(),
            get(),
            get(),
            params.get<AuthLauncher>(),
            get(),
            get(),
        )
    }
}
