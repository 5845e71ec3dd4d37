package app.comment.resources

import ru.x5.food.R

/** Texts of the comment block under the rating sheet (RatingSheetContent). */
object CommentStrings {
    /** Shown instead of the comment block while comments are off in the config. */
    val commentsUnavailable: Int = R.string.my_comments_disabled_description

    /** The link under the user's comment that opens all comments of the material. */
    val allComments: Int = R.string.comments_all
}
