package app.comments2

import app.error.AuthResult

/**
 * Only a failure case exists here, wrapping an AuthResult type.
 */
sealed class CommentsResult {
    data class ErrorResult(val type: AuthResult) : CommentsResult()
}
