/*
 * Wraps an AppError as the single failure case, printed as Exception(type=…).
 */
package followers

import app.error.AppError

sealed class FollowersFailure {
    data class TypedException(val type: AppError) : FollowersFailure() {
        override fun toString(): String = "Exception(type=$type)"
    }
}
