package ru.x5.feature_news.mvi

import analytics.AnalyticsEvent
import app.author.UserAction
import collections.toImmutableList
import comment.Comment
import app.config2.AppConfig
import app.article.ContentKeys
import app.article.ContentType
import items.clearItemFlags
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import material.NewsState
import rating.Rating
import app.readmore.ReadMoreState
import readmore.withExpandedMaterials
import readmore.withMaterialsReset
import app.screens.Screen
import app.social.CurrentUser
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class NewsStore {
   
    private fun withRating(rating: Rating, s: NewsState) = s.copy(rating = rating)
    private fun withoutRating(rating: Rating, s: NewsState) = s.copy(rating = rating)
    private fun withUserRate(rating: Rating, s: NewsState) = s.copy(rating = rating)

    private fun withReadMore(readMore: ReadMoreState, s: NewsState) = s.copy(readMoreState = readMore)

    
    private inner class LoadReadMoreCoroutine {
        suspend fun loadReadMore() {
            // If loading fails, read-more is left not loading and marked with an error, instead of
            // keeping its previous state.
            val rm = runCatching {
                readMoreInteractor.getReadMore(state.value.newsId, ContentType.NEWS)
            }.getOrDefault(ReadMoreState(isLoading = false, hasError = true))

            applyDispatch { withReadMore(rm, it) }
        }
    }

    
    private inner class LoadRatingCoroutine {
        suspend fun loadRating() {
            val rating = runCatching {
                // If the fetch fails, Rating(false) is stored in place of the previous rating.
                ratingMaterialInteractor.getRating(state.value.newsId, ContentType.NEWS)
            }.getOrDefault(Rating(false))

            applyDispatch { withRating(rating, it) }

        }
    }

    
    private inner class SetupUserRateCoroutine(private val rate: Int) {
        suspend fun setupUserRate() {

            val r = runCatching {
                ratingMaterialInteractor
                    .setUserRate(state.value.rating, state.value.newsId, ContentType.NEWS, rate)
            }
            // Both outcomes send the same event, with only the third argument differing (true on
            // success, false on failure). The average is read before the dispatch below, so it is
            // the value from before this rate was applied.
            r.onSuccess { rating ->
                newsDependency.analyticsTracker().onItemClick(
                   AnalyticsEvent(
                       rate,
                       state.value.rating.average,
                       true,
                       ContentKeys.contentKey(ContentType.NEWS, state.value.newsId),
                       action = AnalyticsEvent.Action.BLOCK,
                       parentScreen = Screen.NEWS
                   )
                )
                applyDispatch { withUserRate(rating, it) }
            }.onFailure {
                newsDependency.analyticsTracker().onItemClick(
                    AnalyticsEvent(
                        rate,
                        state.value.rating.average,
                        false,
                        ContentKeys.contentKey(ContentType.NEWS, state.value.newsId),
                        action = AnalyticsEvent.Action.BLOCK,
                        parentScreen = Screen.NEWS
                    )
                )
                handleError(it)
            }
        }
    }

    private inner class RemoveRatingCoroutine {
        suspend fun removeRating() {
            val r = runCatching {
                ratingMaterialInteractor.withdrawRating(state.value.newsId, ContentType.NEWS)
                    .also { rating -> applyDispatch { withoutRating(rating, it) } }
            }
            // Because the dispatch runs inside runCatching, a failure from withdrawRating or from
            // applying the new state reaches handleError.
            r.exceptionOrNull()?.let { handleError(it) }
        }
    }

    private inner class EventCollector : FlowCollector<UserAction> {
        override suspend fun emit(value: UserAction) {
           when (value) {
               is UserAction.Subscribe -> postUpdate(UpdateReadMoreFunction(value))
               // Logout resets the read-more materials, while Subscribe expands them for the given
               // author and target.
               UserAction.Logout -> postUpdate(ClearReadMoreFunction())
           }
        }

        private fun postUpdate(update: (ReadMoreState) -> ReadMoreState) { 
            applyDispatch { it.copy(readMoreState = update(it.readMoreState)) } 
        }

        private fun ClearReadMoreFunction(): (ReadMoreState) -> ReadMoreState = {
            it.withMaterialsReset()
        }

        private fun UpdateReadMoreFunction(value: UserAction.Subscribe): (ReadMoreState) -> ReadMoreState = {
            it.withExpandedMaterials(value.authorId, value.target)
        }
    }

    private inner class CountCollector : FlowCollector<CurrentUser?> {
        override suspend fun emit(value: CurrentUser?) {
            this@NewsStore.applyDispatch(UpdateUserFunction(value))
        }

        /**
         * A null user clears authorId.
         */
        private fun UpdateUserFunction(value: CurrentUser?): (NewsState) -> NewsState = { s ->
            s.copy(authorId = value?.userId)
        }
    }

    /**
     * The list is rebuilt as an immutable copy, so the new state never shares the list returned by
     * clearItemFlags.
     */
    private inner class RemoveItemUpdate(private val i: Int) : (NewsState) -> NewsState {
        override fun invoke(current: NewsState): NewsState {
            return current.run {
                copy(
                    items = items.clearItemFlags(i).toImmutableList()
                )
            }
        }
    }

    /**
     * Because its key is CoroutineExceptionHandler, this element acts as the coroutine's handler.
     * An uncaught failure clears the flags of item i instead of propagating.
     */
    private inner class LoadExceptionHandler(private val i: Int) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            applyDispatch(RemoveItemUpdate(i))
        }
    }

    private inner class FlagCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            this@NewsStore.handleAuthChange(value)
        }
    }

    private inner class RatingsCollector : FlowCollector<List<Comment>> {
        override suspend fun emit(value: List<Comment>) {
            // Emissions that arrive while loading are dropped, not queued. The list is only
            // applied once a later emission comes after loading ends.
            if (state.value.isLoading) return

            // Only the first 10 entries are shown, the count keeps the full size
            val newState = state.value.copy(
                items = value.take(10).toImmutableList(),
                commentsCount = value.size
            )
            state.update { newState }
        }
    }

    private inner class ValueCollector : FlowCollector<AppConfig?> {
        override suspend fun emit(value: AppConfig?) {
            // Null configs are ignored, so the last handled config stays in effect.
            if (value != null) {
                handleConfigEvent(value)
            }
        }
    }
}
