package app.dispatch

import androidx.annotation.StringRes
import ru.x5.food.R

/** The image picker's tabs, in pager order: every photo, then the albums. */
enum class PickImageTab(@StringRes val titleRes: Int) {
    ALL(R.string.pick_image_tab_all),
    ALBUMS(R.string.pick_image_tab_albums),
}
