/*
 * Defines two auth-settings actions, and each carries an AuthType. Because the class is sealed, a
 * when over them can be exhaustive.
 */
package ru.fendatra.feature_authorization.settings.mvi

import app.authsettings.AuthType
import app.ui4.MviAction

sealed class AuthSettingsAction : MviAction {
    class ClickAuthType(val authType: AuthType) : AuthSettingsAction()
    class SelectAuthType(val authType: AuthType) : AuthSettingsAction()
}
