/*
 * User id captured at the last config fetch; Uninitialized until the first fetch.
 */
package ru.x5.media.config.data.repository

internal sealed interface UserIdState {

    data class Initialized(
        val value: String?
    ) : UserIdState

    data object Uninitialized : UserIdState
}
