package app.theme

import androidx.annotation.StringRes
import ru.x5.food.R

/** String ids of the theme screen (app.video.ui.ComposeStubs: the app bar title). */
object ThemeStrings {
    @JvmField
    @StringRes
    val screenTitle: Int = R.string.theme_screen_title
}
