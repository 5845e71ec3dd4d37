package ru.x5.feature_article.mvi

import app.error.AuthResult

/**
 * Sealed, so a when over states must cover both cases; only Error carries an AuthResult.
 */
sealed interface ArticleEffect {
    data object BlockingError : ArticleEffect
    data class Error(val type: AuthResult) : ArticleEffect
}
