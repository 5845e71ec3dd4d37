package app.compose2

import androidx.annotation.StringRes
import app.authsettings.AuthType
import app.theme.ThemeApp
import ru.x5.food.R

/** The label of the chosen sign-in type, as app/settings/ui/SettingsComponents.kt shows it. */
@StringRes
internal fun AuthType.label(): Int = when (this) {
    AuthType.IN_BROWSER_TAB -> R.string.auth_type_in_browser_tab
    AuthType.IN_APP -> R.string.auth_type_in_app
}

/** The label of the chosen theme. */
@StringRes
internal fun ThemeApp.label(): Int = titleRes
