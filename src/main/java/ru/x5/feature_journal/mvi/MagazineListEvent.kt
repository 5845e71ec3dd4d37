/*
 * One-off magazine list events: an error, a subscription prompt that also names the analytics
 * Screen, or a blocking error.
 */
package ru.x5.feature_journal.mvi

import app.author.FollowingState
import app.error.AppError
import app.screens.Screen

sealed class MagazineListEvent {
    data class Exception( val type: AppError ): MagazineListEvent()

    class ShowSubscribe(
        val author: FollowingState,
        val authorId: Int?,
        val message: String?,
        val analyticsScreen: Screen
    ) : MagazineListEvent()
    data object BlockingError : MagazineListEvent()
}
