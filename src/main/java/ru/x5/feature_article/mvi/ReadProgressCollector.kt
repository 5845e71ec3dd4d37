/*
 * Applies a rating pushed by a flow to the store, but only if it is non-null and belongs to this
 * article's id and the article content type.
 */
package ru.x5.feature_article.mvi

import kotlinx.coroutines.flow.FlowCollector
import app.article.ContentType
import app.rating.model.MaterialRating

internal class ReadProgressCollector(
    private val articleStore: ArticleStore,
) : FlowCollector<MaterialRating?> {
    override suspend fun emit(value: MaterialRating?) {
        if (value != null &&
            articleStore.state.value.articleId == value.materialId &&
            value.materialType == ContentType.ARTICLE.value
        )
            articleStore.update {
                articleStore.state.value.copy(
                    rating = value.rating.copy(
                        isLoading = false,
                        userRate = articleStore.state.value.rating.userRate,
                    ),
                )
            }
    }
}
