/*
 * Keeps the article's favorite flag and counters in step with each emitted page of materials. For
 * every page it checks whether the current article id is among the entities. It changes state only
 * when that result disagrees with isFavorite.
 */
package ru.x5.feature_article.mvi

import app.article.model.Material
import kotlinx.coroutines.flow.FlowCollector
import app.network4.PageState

internal class ItemSelectionCollector(
    private val articleStore: ArticleStore,
) : FlowCollector<PageState<Material>> {
    override suspend fun emit(value: PageState<Material>) {
        val selectedItem = value.entities.firstOrNull {
            it.id == articleStore.state.value.articleId
        }

        // Both counts come from totalFavorite, not from the earlier intent count. For example,
        // totalFavorite 5 with the article missing from the page sets both counts to 4 and also
        // clears the intent flag.
        if (articleStore.state.value.isFavorite) {
            if (selectedItem == null) {
                articleStore.update {
                    // The lambda ignores its argument and copies state read straight from the
                    // store.
                    articleStore.state.value.copy(
                        isFavorite = false,
                        isFavoriteIntent = false,
                        totalFavoriteIntent = articleStore.state.value.totalFavorite - 1,
                        totalFavorite = articleStore.state.value.totalFavorite - 1,
                    )
                }
            }
        } else {
            if (selectedItem != null) {
                articleStore.update {
                    articleStore.state.value.copy(
                        isFavorite = true,
                        isFavoriteIntent = true,
                        totalFavoriteIntent = articleStore.state.value.totalFavorite + 1,
                        totalFavorite = articleStore.state.value.totalFavorite + 1,
                    )
                }
            }
        }
    }
}
