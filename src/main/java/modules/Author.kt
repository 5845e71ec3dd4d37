package modules

import androidx.annotation.StringRes
import ru.x5.food.R

/** Texts of the store catalog's links (MainCatalogEffects: the store's "about" page). */
object Author {
    /** Title of the store's "about" web page. */
    @StringRes
    val aboutTitle: Int = R.string.store_about_title
}
