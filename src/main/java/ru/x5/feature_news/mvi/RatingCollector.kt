/*
 * Applies rating updates from a flow to the news state, ignoring null values and updates for any
 * other item. An update matches only when its id equals newsId and its type equals
 * ContentType.NEWS.value; the incoming rating then replaces the state's rating.
 */
package ru.x5.feature_news.mvi

import app.article.ContentType
import kotlinx.coroutines.flow.FlowCollector
import material.NewsState
import app.rating.model.MaterialRating as RatingEvent

class RatingCollector<T>(private val store: NewsStore) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        handleRating(value as RatingEvent?)
    }

    private suspend fun handleRating(value: RatingEvent?) {
        value?.let { event ->
            if (store.getState().value.newsId == event.id && event.type == ContentType.NEWS.value) {
                store.dispatch {
                    withRating(event, store, it)
                }
            }
        }
    }

    private fun withRating(
        value: RatingEvent,
        store: NewsStore,
        newsState: NewsState
    ) = newsState.copy(
        rating = withRating(value, store),
    )

    /**
     * The incoming rating is taken with isLoading cleared, but userRate is kept from the store's
     * current state, so an update does not replace the user's own rate.
     */
    private fun withRating(value: RatingEvent, store: NewsStore) =
        value.rating.copy(
            isLoading = false,
            userRate = store.getState().value.rating.userRate
        )
}
