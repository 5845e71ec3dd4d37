/*
 * Holds one banner's settings decoded with kotlinx.serialization. Every field has a default, so
 * the JSON may omit any key.
 */
package app.remote.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key link_url fills linkUrl, and active falls back to false when absent.
 */
@Serializable
data class SearchBanner1DTO(
    val active: Boolean = false,
    val image: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("link_url") val linkUrl: String? = null,
    val id: String? = null
)
