package feed

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the main feed's items (main/ui/FeedItems). */
object FeedStrings {
    /** The retry button of the failed-feed view. */
    @StringRes val retry: Int = R.string.retry
}
