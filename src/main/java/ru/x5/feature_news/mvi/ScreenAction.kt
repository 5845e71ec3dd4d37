/*
 * Sealed set of screen results, so a when over it can list every case without an else branch.
 */
package ru.x5.feature_news.mvi

import app.author.FollowingState
import app.error.AppError

sealed interface ScreenAction {
    data class Error(val type: AppError) : ScreenAction
    data object BlockingError : ScreenAction
    class AuthorSubscription(
        val author: FollowingState,
        val position: Int?,
        val source: String?,
    ) : ScreenAction
}
