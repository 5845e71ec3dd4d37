package app.home

import androidx.annotation.StringRes
import ru.x5.food.R

/** The main feed's section titles (the magazine list's title, as main/ui/FeedSectionItems.kt shows it). */
object HomeRoute {
    @StringRes
    val sectionTitleRes: Int = R.string.magazine_list_title
}
