/*
 * Serializable trigger with a name and an active flag, each defaulting when absent from input.
 */
package network.config.review

import kotlinx.serialization.Serializable

@Serializable
data class TriggerDTO(
    val name: String = "",
    val active: Boolean = false
)
