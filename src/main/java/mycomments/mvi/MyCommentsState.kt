/*
 * Immutable state for a comments screen: loading flag, error, comment pending removal, paged
 * comments and an enabled flag.
 */
package mycomments.mvi

import app.error.AppError
import app.network4.PageState
import comment.Comment

data class MyCommentsState(
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val commentToRemove: Comment? = null,
    val pageState: PageState<Comment> = PageState(),
    val isCommentsEnabled: Boolean = true
)
