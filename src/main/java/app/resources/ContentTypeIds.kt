package app.resources

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * String resources shared by error texts.
 */
object ContentTypeIds {

    @StringRes
    val defaultErrorMessage: Int = R.string.error_default
}
