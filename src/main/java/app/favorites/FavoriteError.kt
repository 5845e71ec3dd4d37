/*
 * Sealed set of failures: a blocking-error singleton, an author failure that keeps optional
 * material context, or a wrapped AppError.
 */
package app.favorites

import app.author.FollowingState
import app.error.AppError

sealed class FavoriteError {

    data object BlockingError : FavoriteError()

    class AuthorFailure(
        val author: FollowingState,
        val materialId: Int?,
        val materialType: String?,
    ) : FavoriteError()

    data class Exception(
        val type: AppError
    ) : FavoriteError()
}
