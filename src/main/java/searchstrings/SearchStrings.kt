package searchstrings

import androidx.annotation.StringRes
import ru.x5.food.R

/** Labels of the search filter chips (app/search/ui2/SearchFilterChips). */
object SearchStrings {
    @StringRes val allFilters: Int = R.string.search_all_filters_title
    @StringRes val sort: Int = R.string.sort_by
}
