/*
 * Holds one serializable flag, active, which defaults to true when the key is missing.
 */
package app.remote.config

import kotlinx.serialization.Serializable

@Serializable
data class UcpDto(
    val active: Boolean = true
)
