/*
 * Carries a single on/off switch decoded from JSON.
 */
package app.remote.config

import kotlinx.serialization.Serializable

/**
 * A missing active key decodes as false.
 */
@Serializable
data class StreamsDTO(
    val active: Boolean = false
)
