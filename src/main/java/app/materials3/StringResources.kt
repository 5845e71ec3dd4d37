package app.materials3

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the blocked author's stub (app.materials.ui.BlockedPluginKt): title, description, unblock button. */
object StringResources {
    @JvmField
    @StringRes
    val blockedPlugTitle: Int = R.string.author_blocked

    @JvmField
    @StringRes
    val blockedPlugDescription: Int = R.string.blocked_description

    @JvmField
    @StringRes
    val blockedPlugButton: Int = R.string.unblock
}
