package app.profile.tag.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the profile menu rows (app.profile.tag.profileTagContent). */
object ProfileTagStrings {
    /** The "new" badge of a row (the same text as the home MY tab's badge). */
    @StringRes
    val newBadge: Int = R.string.main_tab_badge_new
}
