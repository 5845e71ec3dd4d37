package app.warning

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A warning shown to the user (auth.ui.toAuthError builds them): a message by resource, with an
 * optional icon, or a text received from the server under a resource title.
 */
sealed class Warning {

    data class WarningRes(
        @DrawableRes val iconRes: Int? = null,
        @StringRes val messageRes: Int,
    ) : Warning()

    data class WarningText(
        @StringRes val titleRes: Int,
        val text: String,
    ) : Warning()
}
