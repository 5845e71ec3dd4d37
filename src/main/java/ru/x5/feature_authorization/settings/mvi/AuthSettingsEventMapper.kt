/*
 * Turns auth settings screen events into store actions: each ClickAuthTypeEvent is dispatched as a
 * ClickAuthType carrying the same auth type.
 */
package ru.x5.feature_authorization.settings.mvi

import auth.settings.AuthSettingsEventHandler

internal class AuthSettingsEventMapper : AuthSettingsEventHandler {

    override fun handle(store: AuthSettingsStore, event: AuthSettingsEvent) {
        when (event) {
            is AuthSettingsEvent.ClickAuthTypeEvent -> store.dispatch(AuthSettingsAction.ClickAuthType(event.authType))
        }
    }
}
