package app.profile2.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the public profile's sections (app.profile2). */
object ProfileStrings {
    /** Tab titles, each followed by the count. */
    @StringRes
    val articlesTabTitle: Int = R.string.articles_title

    @StringRes
    val recipesTabTitle: Int = R.string.recipes_title

    /** Message of a section's error state. */
    @StringRes
    val errorMessage: Int = R.string.error_message

    /** Shown for a blocked section instead of its content. */
    @StringRes
    val emptyMessage: Int = R.string.material_read_more_empty
}
