/*
 * Profile failures: an AppError wrapper, printed as Exception(type=...), or an unknown case.
 */
package app.profile.single

import app.error.AppError

sealed interface ProfileFailure {
    data class ErrorFailure(val type: AppError) : ProfileFailure {
        override fun toString(): String = "Exception(type=$type)"
    }

    object UnknownFailure : ProfileFailure
}
