package auth.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * Resources of the auth warnings that toAuthError builds.
 */
object AuthErrorRes {

    @StringRes
    val genericError: Int = R.string.error_default

    @DrawableRes
    val networkErrorIcon: Int = R.drawable.ic_error

    @StringRes
    val networkError: Int = R.string.error_no_internet
}
