/*
 * Actions the authorization store handles: start loading a token, show an error, or clear it.
 */
package ru.x5.feature_authorization.mvi

import app.error.AppError
import app.ui4.MviAction

sealed class AuthorizationAction : MviAction {
    class Load(val authCode: String, val codeVerifier: String) : AuthorizationAction()
    class Error(val error: AppError) : AuthorizationAction()
    object ClearError : AuthorizationAction()
}
