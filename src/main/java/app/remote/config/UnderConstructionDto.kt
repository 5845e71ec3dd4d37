/*
 * Decodes a single flag, active, which stays false when the key is missing.
 */
package app.remote.config

import kotlinx.serialization.Serializable

@Serializable
data class UnderConstructionDto(
    val active: Boolean = false,
)
