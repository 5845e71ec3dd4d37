/*
 * Decoded bid response: error and meta may be null, and a missing payload becomes PayloadDto().
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal class BidResponseDto(
    val error: String? = null,
    val payload: PayloadDto = PayloadDto(),
    val meta: MetaDto? = null,
)
