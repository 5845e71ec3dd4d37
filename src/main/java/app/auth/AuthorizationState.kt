package app.auth

import app.error.AuthResult
import app.ui4.MviState

/**
 * Starts in loading state by default. loginFrom must always be supplied.
 */
data class AuthorizationState(
    val loading: Boolean = true,
    val error: AuthResult? = null,
    val accessToken: String = "",
    val partDeviceId: String = "",
    val loginFrom: String,
) : MviState
