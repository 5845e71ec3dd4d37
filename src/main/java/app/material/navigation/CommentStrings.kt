package app.material.navigation

import androidx.annotation.StringRes
import ru.x5.food.R

/** String resources of the comments screen (app.comments3.CommentsScreenKt2). */
object CommentStrings {
    @StringRes
    val commentsTitle: Int = R.string.comments_title

    /** Empty-state text shown when there are no comments yet. */
    @StringRes
    val noComments: Int = R.string.my_comments_empty_preview_title

    @StringRes
    val allComments: Int = R.string.comments_all
}
