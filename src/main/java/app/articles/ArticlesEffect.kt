package app.articles

import app.author.FollowingState
import app.error.AppError

/**
 * One-off effects of ArticlesStore, shown by SingleEventsHandler.
 */
sealed class ArticlesEffect {
    /** A failed unblock: the generic error snackbar. */
    data object ShowGenericError : ArticlesEffect()

    data class ShowError(val error: AppError) : ArticlesEffect()

    /** A follow click while signed out: starts authorization with the follow to replay. */
    class OpenAuth(
        val authorId: Int,
        val isFollow: Boolean,
        val materialInfo: FollowingState.MaterialInfo?,
    ) : ArticlesEffect()
}
