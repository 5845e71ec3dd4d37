/*
 * The single user event on the auth settings screen, which the event mapper turns into a
 * ClickAuthType store action.
 */
package ru.x5.feature_authorization.settings.mvi

import app.authsettings.AuthType

internal sealed interface AuthSettingsEvent {

    class ClickAuthTypeEvent(val authType: AuthType) : AuthSettingsEvent
}
