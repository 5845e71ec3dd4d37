/*
 * Translates each authorization event into the matching store action and dispatches it to the
 * given store. Events and actions map one to one, and payloads pass through unchanged.
 */
package ru.x5.feature_authorization.mvi

import auth.EventHandler

class AuthorizationEventHandler :
    app.auth.AuthEventHandler {

    override fun handle(
        store: AuthorizationStore,
        event: AuthorizationEvent,
    ) {
        when (event) {
            is AuthorizationEvent.LoadEvent -> store.dispatch(
                AuthorizationAction.Load(event.authCode, event.codeVerifier)
            )

            AuthorizationEvent.ClearErrorEvent -> store.dispatch(AuthorizationAction.ClearError)
            is AuthorizationEvent.ErrorEvent -> store.dispatch(AuthorizationAction.Error(event.error))
        }
    }
}
