/*
 * Immutable MVI state for rating a material's comments, with optional error, rating and comment
 * sub-state.
 */
package app.comment.state

import app.error.AppError
import app.ui4.MviState
import comment.Comment
import ru.fendatra.rating_material.models.Rating

/**
 * isCommentsEnabled and materialId have no defaults, so every instance must supply them.
 */
data class CommentRatingState(
    val error: AppError? = null,
    val ratingState: Rating? = null,
    val commentState: CommentState? = null,
    val isCommentsEnabled: Boolean,
    val materialId: Int,
    val removeComment: Boolean = false
) : MviState {

    data class CommentState(
        val loading: Boolean,
        val comment: Comment?,
        val inputValue: String,
        val materialType: String
    )
}
