/*
 * A sealed hierarchy, so a when over ViewEvent can be exhaustive without an else branch; author
 * events may lack position and material type.
 */
package app.recipes.ui

import app.author.FollowingState
import app.error.AppError

sealed class ViewEvent {

    data object BlockingError : ViewEvent()

    data class Exception(
        val type: AppError
    ) : ViewEvent()

    class AuthorEvent(
        val author: FollowingState,
        val position: Int?,
        val materialType: String?
    ) : ViewEvent()
}
