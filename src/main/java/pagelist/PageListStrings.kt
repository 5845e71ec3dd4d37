package pagelist

import androidx.annotation.StringRes
import ru.x5.food.R

/** Strings of the paged lists' state items. */
object PageListStrings {
    @StringRes
    val retry: Int = R.string.button_retry
}
