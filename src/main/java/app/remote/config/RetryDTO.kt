/*
 * Remote-config retry switch and count; absent keys leave retries inactive with no count.
 */
package app.remote.config

import kotlinx.serialization.Serializable

@Serializable
data class RetryDTO(
    val active: Boolean? = false,
    val count: Int? = null,
)
