/*
 * Internal serializable payload; adverts may be null, and an absent advert_play_next_interval_ms
 * decodes as 0.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class PayloadDto(
    val adverts: List<PayloadItemDto>? = null,

    @SerialName("advert_play_next_interval_ms")
    val autoscrollInterval: Int = 0,
)
