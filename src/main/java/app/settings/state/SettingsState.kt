package app.settings.state

import app.authsettings.AuthType
import app.theme.ThemeApp
import app.ui4.MviState

/**
 * The settings screen's state: the chosen theme and sign-in type, filled from their storages by
 * SettingsStore. Defaults are the storages' defaults (system theme, in-app sign-in).
 */
data class SettingsState(
    val theme: ThemeApp = ThemeApp.SYSTEM,
    val authType: AuthType = AuthType.IN_APP,
) : MviState
