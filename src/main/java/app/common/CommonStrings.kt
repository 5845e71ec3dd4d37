package app.common

import androidx.annotation.StringRes
import ru.x5.food.R

/** Shared string resources. */
object CommonStrings {
    /** The "check for updates" link under the app version of the profile tab (app.profile.tag). */
    @StringRes
    val checkForUpdates: Int = R.string.check_for_updates
}
