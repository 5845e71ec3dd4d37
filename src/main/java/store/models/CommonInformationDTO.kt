/*
 * Serializable information entry: a title and a text value, with an optional unit.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * unit falls back to null when the key is absent.
 */
@Serializable
@SerialName("ru.x5.network.store.models.CommonInformationDTO")
data class CommonInformationDTO(
    val title: String,
    val value: String,
    val unit: String? = null,
)
