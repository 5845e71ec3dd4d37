/*
 * Registers Koin definitions for the video cover screen: a VideoCoverStore view model built from
 * call parameters and injected repositories, an event handler also resolvable as Launcher, and an
 * analytics tracker. One state logger, created when the module is built, is shared by every view
 * model this module creates and logs states with material covers stripped.
 */
package app.recipe.di

import ugc.analytics.UgcAnalyticsTracker
import app.flow.callback.Launcher
import app.flow.callback.VideoCoverEventHandler
import app.flow.callback.VideoCoverState
import app.flow.callback.VideoCoverStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import app.article.ContentType
import app.ui4.StateListener
import app.ui4.DefaultStateLogger
import app.materials3.withoutCover

val recipeModule = module {
    val stateListener = DefaultStateLogger<VideoCoverState> { describeState(it) }

    // Parameters must supply an Int material id and a String content type; if
    // ContentType.fromValue returns null, the type defaults to RECIPE.
    viewModel { params -> createViewModel(stateListener, this, params) }

    // The factory gives a new handler on each request, and bind makes it injectable as Launcher
    // too.
    factory { VideoCoverEventHandler() } bind Launcher::class

    factory {
        UgcAnalyticsTracker(
            videoCoverAnalytics = get(),
            screenAnalytics = get(),
            profilePublicAnalytics = get(),
            contentActionsAnalytics = get(),
            ugcPolicyAnalytics = get()
        )
    }
}

/**
 * Строковое представление состояния, в котором у материалов убраны обложки
 */
private fun describeState(state: VideoCoverState): String {
    with(state) {
        // Covers are removed only in a copy made for the string, so the live state keeps them.
        return copy(otherVideos = otherVideos.copy(entities =  otherVideos.entities.map {
            it.withoutCover()
        })).toString()
    }
}

private fun createViewModel(
    viewModelScope: DefaultStateLogger<VideoCoverState>,
    scope: Scope,
    params: ParametersHolder
) = with(scope) {
    VideoCoverStore(
        initialState = VideoCoverState(
            materialId = params.get<Int>(),
            materialType = ContentType.fromValue(
                params.get<String>()
            ) ?: ContentType.RECIPE
        ),
        videoCoverStateLogger = viewModelScope,
        materialsRepository = get(),
        favoritesRepository = get(),
        commentsRepository = get(),
        ratingRepository = get(),
        loadEndlessPagesUseCase = get(),
        authorBlockingRepository = get(),
        authStore = get(),
        addFavoriteUseCase = get(),
        removeFavoriteUseCase = get(),
        devToolsRepository = get(),
        observeAuthorBlockingUseCase = get(),
        userProfileRepository = get(),
        toggleSubscriptionToAuthorUseCase = get(),
        configRepository = get(),
        currentUserRepository = get(),
        analyticsFacade = get()
    )
}
