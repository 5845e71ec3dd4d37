package commonres

import androidx.annotation.StringRes
import ru.x5.food.R

/**
 * Error texts by failure kind, as the app's other error handlers pick them
 * (app.ui.screens.HandleProfilePrivateEvents): offline, server not answering, anything else.
 */
object ContentTypeIds {
    @StringRes val errorOffline: Int = R.string.error_offline
    @StringRes val errorUnavailable: Int = R.string.error_network_timeout
    @StringRes val errorGeneric: Int = R.string.error_default
}
