/*
 * Models one-shot search events that SearchEventCollector turns into a snackbar or an auth flow: a
 * follow request carrying a FollowingState with an optional score and note, an error wrapping an
 * AppError, and a single BlockingError object. The collector's when over these three cases is
 * exhaustive, so any new subclass needs a branch there.
 */
package app.search.ui2

import app.error.AppError
import app.author.FollowingState

sealed class SearchEvent {
    class AuthoredEvent(
        val author: FollowingState,
        val score: Int?,
        val note: String?,
    ) : SearchEvent()

    /**
     * Two ExceptionEvents are equal when their AppError is equal. AuthoredEvent has no equals,
     * so it compares by identity.
     */
    class ExceptionEvent(val type: AppError) : SearchEvent() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ExceptionEvent) return false
            if (type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            return type.hashCode()
        }

        override fun toString(): String {
            return "Exception(type=$type)"
        }
    }

    object BlockingError : SearchEvent() {
        /**
         * As an object, BlockingError has one instance, so the type check alone decides equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlockingError) return false
            return true
        }

        override fun hashCode(): Int {
            return 53054161
        }

        override fun toString(): String {
            return "BlockingError"
        }
    }
}
