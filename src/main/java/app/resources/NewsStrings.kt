package app.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the news detail screen (news.ui). */
object NewsStrings {
    @StringRes
    val commentsTitle: Int = R.string.comments_title

    @StringRes
    val commentsDescription: Int = R.string.comments_subtitle

    /** Label of the slider ad banner. */
    @StringRes
    val advertisement: Int = R.string.ad_label
}
