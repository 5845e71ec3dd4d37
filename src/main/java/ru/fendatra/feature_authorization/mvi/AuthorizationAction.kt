/*
 * Defines the closed set of actions for the authorization screen's MVI flow, and each one
 * implements MviAction.
 */
package ru.fendatra.feature_authorization.mvi

import app.auth.AuthorizationState
import app.ui4.MviAction
import ru.fendatra.core.types.ExceptionType

sealed class AuthorizationAction : MviAction {

    /**
     * Load needs an authorization code, but the session id may be null.
     */
    class Load(
        val authCode: String,
        val sessionId: String?
    ): AuthorizationAction()

    object ClearError: AuthorizationAction()
    class Data(val state: AuthorizationState): AuthorizationAction()
    class Error(val error: ExceptionType): AuthorizationAction()
}
