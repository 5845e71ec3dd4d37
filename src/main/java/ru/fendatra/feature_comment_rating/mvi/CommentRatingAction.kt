/*
 * Defines the actions for the comment and rating screen: input edits, sending, loading, setting a
 * rate, and the results as data or an error.
 */
package ru.fendatra.feature_comment_rating.mvi

import app.comment.state.CommentRatingState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

sealed class CommentRatingAction : MviAction {

    class InputValueChange(
        val value: String
    ) : CommentRatingAction()

    object SendComment : CommentRatingAction()

    object LoadRating : CommentRatingAction()

    /**
     * The rate is a plain Int, and nothing here checks its range.
     */
    class SetRate(
        val rate: Int
    ) : CommentRatingAction()

    /**
     * The state is nullable, so a Data action may carry no state at all.
     */
    class Data(
        val state: CommentRatingState?
    ) : CommentRatingAction()

    class Error(
        val error: ExceptionType
    ) : CommentRatingAction()
}
