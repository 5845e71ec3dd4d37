package app.profile.single

import app.error.AuthResult

sealed interface ProfileFailure {
    data class ErrorFailure(val type: AuthResult) : ProfileFailure {
        /**
         * Prints as Exception(type=...) instead of the class name.
         */
        override fun toString(): String = "Exception(type=$type)"
    }

    object UnknownFailure : ProfileFailure
}
