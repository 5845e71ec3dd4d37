package app.main.strings

import androidx.annotation.StringRes
import ru.x5.food.R

/** Labels of the home screen's feed tabs (main.ui.MainTabs): NEW and MY. */
object MainStrings {
    @StringRes
    val tabNew: Int = R.string.main_tab_new

    @StringRes
    val tabMy: Int = R.string.main_tab_my
}
