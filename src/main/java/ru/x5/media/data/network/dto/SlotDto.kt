/*
 * Serializable slot with an id and a nested SizeDto, null when absent.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal class SlotDto(
    val id: String? = null,
    val size: SizeDto? = null
)
