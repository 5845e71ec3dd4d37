package app.strings

import androidx.annotation.StringRes
import ru.x5.food.R

/** Shared texts. */
object AppStrings {
    /** Default label of the filter chip (app.chip.FilterChip). */
    @StringRes
    val allFilters: Int = R.string.search_all_filters_title
}
