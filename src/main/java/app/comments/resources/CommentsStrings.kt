package app.comments.resources

import ru.x5.food.R

/** String ids of the comments input (CommentComposables). */
object CommentsStrings {
    val inputPlaceholder: Int get() = R.string.comment_input_placeholder
    /** GUESS: no comments-specific login hint in the resources; the generic "sign in to continue". */
    val loginHint: Int get() = R.string.login_description
    val loginButton: Int get() = R.string.login_button

    // The comments block of the article/recipe detail (app.comments3.CommentsView, DetailActionsKt).
    val title: Int get() = R.string.comments_title
    val allComments: Int get() = R.string.comments_all
    val commentsDisabled: Int get() = R.string.my_comments_disabled_title
    val commentsHint: Int get() = R.string.comments_subtitle
    val commentsAction: Int get() = R.string.comments_action
}
