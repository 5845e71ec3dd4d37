/*
 * Registers with Koin the my-comments feature: the two comment use cases, the event dispatcher, a
 * view model that assembles MyCommentsStore from them, and the profile analytics handler. Each
 * factory builds a new object on every lookup, so each store gets its own state and use cases,
 * while the view model is held per owner by Koin's view model scope. Every dependency is resolved
 * by type when its object is built, so a type with no definition in any loaded module fails at
 * that moment.
 */
package app.profile.di

import app.analytics2.SizeListener
import app.api.CommentsApi
import auth.ui.AuthStartingManager
import app.comments.repository.CommentsRepository
import app.config.ConfigRepository
import app.comment.ui.MyCommentsEventDispatcher
import app.comment.ui.MyCommentsEventHandler
import mycomments.mvi.MyCommentsState
import mycomments.mvi.MyCommentsStore
import app.comments.usecase.LoadMyCommentsUseCase
import app.comments.usecase.RemoveMyCommentUseCase
import app.network.api.CommentService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.search.SearchRepository
import app.toggle.ToggleState
import app.profile.event.ProfileEvent
import app.profile.event.ProfileEventHandler
import org.koin.core.qualifier.named

val module: Module = module {
    // A factory, so each store starts from a freshly built state object instead of one shared
    // across screens.
    factory { MyCommentsState() }

    factory {
        RemoveMyCommentUseCase(
            commentsRepository = get<CommentsRepository>(),
            commentsApi = get<CommentService>(),
        )
    }

    factory { LoadMyCommentsUseCase(commentsApi = get<CommentsApi>()) }

    // Also bound to MyCommentsEventHandler, so a lookup by that interface type returns this
    // dispatcher.
    factory {
        MyCommentsEventDispatcher(
            authStartingManager = get<AuthStartingManager>(),
            myCommentsAnalytics = get<SizeListener>(),
        )
    } bind MyCommentsEventHandler::class

    viewModel {
        val state = get<MyCommentsState>()
        val toggleState = get<ToggleState>()
        val screenSizeChangeCallback = get<SizeListener>()
        val removeMyCommentUseCase = get<RemoveMyCommentUseCase>()
        val loadMyCommentsUseCase = get<LoadMyCommentsUseCase>()
        val commentsRepository = get<CommentsRepository>()
        val relatedToBookmarkRepository = get<ConfigRepository>()
        val selectedCitySource = get<SearchRepository>()

        MyCommentsStore(
            initialState = state,
            authStore = toggleState,
            myCommentsAnalytics = screenSizeChangeCallback,
            removeCommentUseCase = removeMyCommentUseCase,
            loadMyCommentsUseCase = loadMyCommentsUseCase,
            commentsRepository = commentsRepository,
            config = relatedToBookmarkRepository,
            searchRepository = selectedCitySource,
        )
    }
    // The profile screen's analytics events (ProfileEventDependency, ShareAppBroadcastReceiver).
    factory { ProfileEventHandler(get(named("FoodRuAnalyticAdapters"))) } bind ProfileEvent::class
}
