package app.commentrating.di

import android.app.Activity
import app.comment.state.CommentRatingState
import app.config.ConfigRepository
import comment.rating.CommentRatingInteractor
import comment.rating.CommentRatingInteractorImpl
import comment.rating.CommentRatingNavigator
import comment.rating.CommentRatingRouter
import comment.rating.EventHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.x5.feature_comment_rating.mvi.CommentRatingEventHandler
import ru.x5.feature_comment_rating.mvi.CommentRatingStore

/**
 * The rating sheet's definitions (included by CommentRatingModule): the store (parameters: the
 * material id; the sheet's arguments come from its SavedStateHandle), its interactor, the event
 * handler and the router (parameters: the activity).
 */
internal val commentRatingBindings: Module = module {
    factory<CommentRatingInteractor> { CommentRatingInteractorImpl(get(), get(), get()) }
    factory<EventHandler> { CommentRatingEventHandler(get()) }
    factory<CommentRatingRouter> { params -> CommentRatingNavigator(get(), params.get<Activity>()) }
    viewModel { params ->
        CommentRatingStore(
            get(),
            CommentRatingState(
                // Comments count as on until the loaded config says otherwise.
                isCommentsEnabled = get<ConfigRepository>().config.value?.isCommentsEnabled ?: true,
                materialId = params.get<Int>(),
            ),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
