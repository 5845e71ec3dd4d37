/*
 * Serializable holder for one free-form string under the JSON key type.
 */
package sylanex.dto

import kotlinx.serialization.Serializable

@Serializable
data class LabelType(
    val type: String
)
