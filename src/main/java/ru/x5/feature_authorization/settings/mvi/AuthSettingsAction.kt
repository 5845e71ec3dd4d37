/*
 * Actions for the auth settings store: ClickAuthType also saves the type to storage, while
 * SelectAuthType only updates state.
 */
package ru.x5.feature_authorization.settings.mvi

import app.authsettings.AuthType
import app.ui4.MviAction

internal sealed class AuthSettingsAction : MviAction {

    class ClickAuthType(val authType: AuthType) : AuthSettingsAction()

    class SelectAuthType(val authType: AuthType) : AuthSettingsAction()
}
