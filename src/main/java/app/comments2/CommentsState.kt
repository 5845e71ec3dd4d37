package app.comments2

import app.error.AuthResult
import app.network4.PageState
import comment.Comment

/**
 * materialId and materialType have no defaults, so each state must supply them; isAuthorized
 * starts true.
 */
data class CommentsState(
    val isLoading: Boolean = false,
    val error: AuthResult? = null,
    val refreshing: Boolean = false,
    val errorSendComment: AuthResult? = null,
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
