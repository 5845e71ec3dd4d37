/*
 * Sends the user's score for the current article through the rating interactor and reports the
 * outcome to analytics in both cases. runCatching catches any exception from rate, cancellation
 * included. The exception then goes to the store's onRateFailure, while on success the returned
 * rating replaces the one in state.
 */
package ru.x5.feature_article.mvi

import analytics.AnalyticsEvent2
import kotlinx.coroutines.CoroutineScope
import location.AnalyticsScreen
import material.MaterialKind
import material.materialKey

internal suspend fun CoroutineScope.setupUserRate(articleStore: ArticleStore, score: Int) {
    val result = runCatching {
        articleStore.ratingMaterialInteractor.rate(articleStore.state.value.rating, articleStore.state.value.articleId, MaterialKind.ARTICLE, score)
    }

    // The event reads rating.value before the update below, so it records the value held before
    // the new rating.
    result.onSuccess { rating ->
        articleStore.analytics.analyticsEvents().track(
            AnalyticsEvent2(
                score,
                articleStore.state.value.rating.value,
                true,
                materialKey(MaterialKind.ARTICLE, articleStore.state.value.articleId),
                AnalyticsEvent2.AnalyticsMaterialType.BLOCK,
                AnalyticsScreen.ARTICLE
            )
        )
        articleStore.update { state -> state.copy(rating = rating) }
    }
    // Same event as on success, differing only in the third argument, false.
    result.onFailure { throwable ->
        articleStore.analytics.analyticsEvents().track(
            AnalyticsEvent2(
                score,
                articleStore.state.value.rating.value,
                false,
                materialKey(MaterialKind.ARTICLE, articleStore.state.value.articleId),
                AnalyticsEvent2.AnalyticsMaterialType.BLOCK,
                AnalyticsScreen.ARTICLE
            )
        )
        articleStore.onRateFailure(throwable)
    }
}
