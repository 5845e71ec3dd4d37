package strings

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources of the search bar (app.search2.SearchBar).
 */
object UiStrings {

    // Content description of the search bar's clear button.
    @StringRes
    val clearSearch: Int = R.string.search_reset
}
