package app.errors

import app.error.AuthResult

/**
 * The comments screen's send-error kinds (CommentsViewKt's CommentErrorSnackbar): not authorized,
 * no connection, or any other failure; made from the store's AuthResult.
 */
sealed class ScreenError {
    data object Unauthorized : ScreenError()
    data object NoConnection : ScreenError()
    data class Other(val result: AuthResult) : ScreenError()

    companion object {
        fun of(result: AuthResult): ScreenError = when (result) {
            is AuthResult.NotAuthorizedFailure -> Unauthorized
            is AuthResult.OfflineFailure -> NoConnection
            else -> Other(result)
        }
    }
}
