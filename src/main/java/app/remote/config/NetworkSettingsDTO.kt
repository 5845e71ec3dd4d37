/*
 * Serializable network settings, with an optional timeout and retry policy that both default to
 * null.
 */
package app.remote.config

import kotlinx.serialization.Serializable

@Serializable
data class NetworkSettingsDTO(
    val timeout: Int? = null,
    val retry: RetryDTO? = null
)
