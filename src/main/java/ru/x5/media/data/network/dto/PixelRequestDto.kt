/*
 * Serializable request body whose required timestamp is written under "action_timestamp".
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PixelRequestDto(
    @SerialName("action_timestamp")
    val timestamp: Long,
)
