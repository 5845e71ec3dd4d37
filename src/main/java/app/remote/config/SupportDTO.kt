/*
 * Carries the support contact address read from config.
 */
package app.remote.config

import kotlinx.serialization.Serializable

/**
 * Without a mail key, the built-in default address is used.
 */
@Serializable
data class SupportDTO(
    val mail: String = "support@mail.example"
)
