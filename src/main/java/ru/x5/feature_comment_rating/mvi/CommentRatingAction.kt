/*
 * Actions the comment rating store receives: rate and input changes, errors, the rating load and
 * the comment send.
 */
package ru.x5.feature_comment_rating.mvi

import app.error.AppError
import app.ui4.MviAction

sealed class CommentRatingAction : MviAction {

    class SetRate(val rate: Int) : CommentRatingAction()

    class InputValueChange(val value: String): CommentRatingAction()

    class Error(val error: AppError) : CommentRatingAction()

    object LoadRating : CommentRatingAction()

    object SendComment: CommentRatingAction()
}
