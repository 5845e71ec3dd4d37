/*
 * Events for the authorization flow, each matching one store action with the same payload.
 */
package ru.x5.feature_authorization.mvi

import app.error.AppError

sealed interface AuthorizationEvent {
    class LoadEvent(val authCode: String, val codeVerifier: String) : AuthorizationEvent
    class ErrorEvent(val error: AppError) : AuthorizationEvent
    object ClearErrorEvent : AuthorizationEvent
}
