package app.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the product details screen (app.detail.ui). */
object AppStrings {
    @StringRes
    val commentsTitle: Int = R.string.comments_title

    /** Label of the slider ad banner. */
    @StringRes
    val adLabel: Int = R.string.ad_label
}
