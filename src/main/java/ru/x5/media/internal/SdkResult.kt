/*
 * Wraps a call's outcome in one of two subclasses. The helpers test or unwrap it by type and give
 * null for the other case, and failure() is typed Nothing so it fits any SdkResult<T>.
 */
package ru.x5.media.internal

import ru.x5.media.ad.SdkError

/**
 * Outcome of an SDK call: the data on success, the SdkError otherwise.
 */
sealed class SdkResult<out T> {

    data class Success<out T>(val data: T) : SdkResult<T>()

    data class Failure(val error: SdkError) : SdkResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    val isFailure: Boolean get() = this is Failure

    fun getOrNull(): T? = (this as? Success)?.data

    fun errorOrNull(): SdkError? = (this as? Failure)?.error

    companion object {
        fun <T> success(data: T): SdkResult<T> = Success(data)

        fun failure(error: SdkError): SdkResult<Nothing> = Failure(error)
    }
}
