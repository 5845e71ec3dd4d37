/*
 * Immutable state of a comments screen for one material: status flags, load and send errors, input
 * text, paged comments and a pending removal.
 */
package app.comments2

import app.error.AppError
import app.network4.PageState
import comment.Comment

/**
 * Only materialId and materialType lack defaults, so callers must always supply them.
 */
data class CommentsState(
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val refreshing: Boolean = false,
    val errorSendComment: AppError? = null,
    val isAuthorized: Boolean = true,
    val inputValue: String = "",
    val isSendSuccess: Boolean = false,
    val materialId: Int,
    val materialType: String,
    val blockCommentError: Boolean = false,
    val isSuccess: Boolean = false,
    val pageState: PageState<Comment> = PageState(),
    val commentToRemove: Int? = null,
)
