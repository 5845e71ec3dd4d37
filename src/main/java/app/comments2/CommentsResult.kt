package app.comments2

import app.error.AuthResult

/**
 * Only a failure case exists here, wrapping an AuthResult type.
 */
sealed class CommentsResult {
    data class Exception(val type: AuthResult) : CommentsResult()
}
