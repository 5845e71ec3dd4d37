package commonstrings

import androidx.annotation.StringRes
import ru.x5.food.R

/** Error texts of the search results' single events (app/search/ui2/SearchResultsSingleEventsKt). */
object CommonStrings {
    @StringRes val genericError: Int = R.string.error_default
    @StringRes val networkFailure: Int = R.string.error_no_connection
    @StringRes val serviceFailure: Int = R.string.error_network_timeout
}
