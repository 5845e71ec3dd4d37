package followers

import app.error.AuthResult

sealed class FollowersFailure {
    data class TypedException(val type: AuthResult) : FollowersFailure() {
        /**
         * Prints as Exception(type=...) instead of the data class default name.
         */
        override fun toString(): String = "Exception(type=$type)"
    }
}
