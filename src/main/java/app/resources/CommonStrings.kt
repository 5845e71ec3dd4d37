package app.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/** Shared string resources. */
object CommonStrings {
    /** The profile menu's logout item (profile.ui.ProfileScreen). */
    @StringRes
    val exit: Int = R.string.profile_logout
}
