package app.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources shared by error texts.
 */
object ContentTypeIds {

    @StringRes
    val defaultErrorMessage: Int = R.string.error_default

    @StringRes
    val unknownError: Int = R.string.error_default

    @StringRes
    val offlineError: Int = R.string.error_offline

    @StringRes
    val timeoutError: Int = R.string.error_network_timeout
}
