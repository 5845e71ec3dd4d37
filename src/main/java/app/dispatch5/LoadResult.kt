/*
 * Sealed set of one-shot events that TagFeedSingleEventsHandler turns into error snackbars or a
 * sign-in flow.
 */
package app.dispatch5

import app.error.AppError

sealed class LoadResult {
    class AuthorError(
        val author: app.author.FollowingState,
        val pageCount: Int?,
        val cursor: String?,
    ): LoadResult()
    data object BlockingError: LoadResult()
    data class Exception(val type: AppError): LoadResult()
}
