/*
 * Serializable request metadata in which every field holds a list of strings.
 */
package ru.x5.media.config.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MetaDto(
    val version: List<String>,
    @SerialName(value = "module_name")
    val moduleName: List<String>,
    val platform: List<String>,
)
