package ru.x5.feature_article.mvi

import kotlinx.coroutines.flow.FlowCollector
import material.MaterialKind
import rating.ReadProgress

internal class ReadProgressCollector(
    private val articleStore: ArticleStore,
) : FlowCollector<ReadProgress?> {
    override suspend fun emit(value: ReadProgress?) {
        // Progress for other articles, other material kinds, or null is ignored.
        if (value != null &&
            articleStore.state.value.articleId == value.articleId &&
            value.type == MaterialKind.ARTICLE.value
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
