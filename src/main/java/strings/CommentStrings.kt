package strings

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources of the comment block's empty states (app.comments3.EmptyCommentsKt and
 * SearchComposables.searchPrompt: title, no-comments text and the leave-a-comment button).
 */
object CommentStrings {
    @JvmField
    @StringRes
    val EMPTY_MESSAGE: Int = R.string.my_comments_empty_preview_title

    @JvmField
    @StringRes
    val SEARCH_TITLE: Int = R.string.comments_title

    @JvmField
    @StringRes
    val SEARCH_BUTTON: Int = R.string.comments_action
}
