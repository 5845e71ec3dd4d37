/*
 * Wraps a single boolean read from or written as the JSON key is_active.
 */
package sylanex.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IsActive(
    @SerialName("is_active")
    val isActive: Boolean,
)
