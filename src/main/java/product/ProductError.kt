package product

import app.author.FollowingState
import app.error.AppError

/**
 * Errors a product screen reports; Error carries an AppError.
 */
sealed interface ProductError {

    data object BlockingError : ProductError

    data class Error(
        val type: AppError,
    ) : ProductError


    class AuthorSummary(
        val author: FollowingState,
        val score: Int?,
        val text: String?
    ) : ProductError
}
