/*
 * Carries four optional status strings, each null unless present in the decoded data.
 */
package app.remote.config

import kotlinx.serialization.Serializable

@Serializable
data class UgcStatusesDto(
    val draft: String? = null,
    val rejected: String? = null,
    val approved: String? = null,
    val published: String? = null
)
