/*
 * Holds authorization state for MVI; only loginFrom has no default.
 */
package app.auth

import app.error.AppError
import app.ui4.MviState

data class AuthorizationState(
    val loading: Boolean = true,
    val error: AppError? = null,
    val accessToken: String = "",
    val partDeviceId: String = "",
    val loginFrom: String,
) : MviState
