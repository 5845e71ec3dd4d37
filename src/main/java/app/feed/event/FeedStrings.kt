package app.feed.event

import androidx.annotation.StringRes
import ru.x5.food.R

/** Section titles of the recipes feed's repeatable items. */
object FeedStrings {
    /** The magazines row: the title the magazines list and the main feed use. */
    @StringRes val magazinesTitle: Int = R.string.magazine_list_title
    /** The "choose something else" tag block (NEW string; text GUESS). */
    @StringRes val chooseElseTitle: Int = R.string.feed_choose_else_title
}
