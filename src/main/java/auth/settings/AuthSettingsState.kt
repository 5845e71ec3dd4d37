/*
 * Immutable screen state holding the chosen auth type, defaulting to browser tab.
 */
package auth.settings

import app.authsettings.AuthType
import app.ui4.MviState

data class AuthSettingsState(
    val selectedAuthType: AuthType = AuthType.IN_BROWSER_TAB,
) : MviState
