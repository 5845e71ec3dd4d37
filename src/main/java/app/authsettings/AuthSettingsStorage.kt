package app.authsettings

import kotlinx.coroutines.flow.StateFlow

/** Keeps the chosen sign-in type (AuthType); observeAuthType emits every change. */
interface AuthSettingsStorage {
    val authType: AuthType

    fun setAuthType(authType: AuthType)

    fun observeAuthType(): StateFlow<AuthType>
}
