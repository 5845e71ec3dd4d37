package product

import app.author.FollowingState
import app.error.AuthResult

/**
 * Errors a product screen reports; Error carries an AuthResult.
 */
sealed interface ProductError {

    data object BlockingError : ProductError

    data class Error(
        val type: AuthResult,
    ) : ProductError


    class AuthorSummary(
        val author: FollowingState,
        val score: Int?,
        val text: String?
    ) : ProductError
}
