/*
 * Reconciles the news screen's favorite state with each page of materials it receives. If the
 * current news id appears in the page, the news is marked favorite; if it is missing, it is
 * unmarked. Both changes go through store.dispatch as copies of the state with adjusted counters.
 */
package ru.x5.feature_news.mvi

import kotlinx.coroutines.flow.FlowCollector
import app.article.model.Material
import material.NewsState
import app.network4.PageState

class PageSwitchCollector<T>(private val store: NewsStore) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collectItems(value as PageState<Material>)
    }

    suspend fun collectItems(nextItems: PageState<Material>) {
        val pageMaterial = nextItems.entities.find { it.id == store.getState().value.newsId }

        // Keeps the favorite flags and counters in line with the loaded list
        when {
            // When the isFavorite flag already agrees with the page, neither branch matches and no
            // dispatch happens.
            store.getState().value.isFavorite && pageMaterial == null -> {
                store.dispatch { previousPage(store, it) }
            }

            !store.getState().value.isFavorite && pageMaterial != null -> {
                store.dispatch { nextPage(store, it) }
            }
        }
    }

    /**
     * Both totals come from favoritesCount in the store's current state, not from the newsState
     * argument. With favoritesCount at 10, the result is 9 here and 11 in nextPage.
     */
    private fun previousPage(
        store: NewsStore,
        newsState: NewsState
    ) = newsState.copy(
        isFavorite = false,
        isFavoriteIntent = false,
        totalFavorite = store.getState().value.favoritesCount - 1,
        totalFavoriteIntent = store.getState().value.favoritesCount - 1,
    )

    private fun nextPage(
        store: NewsStore,
        newsState: NewsState
    ) = newsState.copy(
        isFavorite = true,
        isFavoriteIntent = true,
        totalFavorite = store.getState().value.favoritesCount + 1,
        totalFavoriteIntent = store.getState().value.favoritesCount + 1,
    )
}
