package app.comments2

import app.error.AppError

/**
 * Only a failure case exists here, wrapping an AppError type.
 */
sealed class CommentsResult {
    data class ErrorResult(val type: AppError) : CommentsResult()
}
