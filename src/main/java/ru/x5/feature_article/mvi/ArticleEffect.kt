package ru.x5.feature_article.mvi

import app.error.AppError

/**
 * Sealed, so a when over states must cover both cases; only Error carries an AppError.
 */
sealed interface ArticleEffect {
    data object BlockingError : ArticleEffect
    data class Error(val type: AppError) : ArticleEffect
}
