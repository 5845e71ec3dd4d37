/*
 * Holds one remote config flag, decoded with kotlinx.serialization, that stays on when the payload
 * omits it.
 */
package app.remote.config

import kotlinx.serialization.Serializable

@Serializable
data class DiscountsDTO(
    val active: Boolean = true,
)
