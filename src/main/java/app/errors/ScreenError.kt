package app.errors

import app.error.AppError

/**
 * The comments screen's send-error kinds (CommentsViewKt's CommentErrorSnackbar): not authorized,
 * no connection, or any other failure; made from the store's AppError.
 */
sealed class ScreenError {
    data object Unauthorized : ScreenError()
    data object NoConnection : ScreenError()
    data class Other(val result: AppError) : ScreenError()

    companion object {
        fun of(result: AppError): ScreenError = when (result) {
            is AppError.NotAuthorizedFailure -> Unauthorized
            is AppError.OfflineFailure -> NoConnection
            else -> Other(result)
        }
    }
}
