/*
 * Serializable request metadata; SerialName maps two snake_case keys onto optional string and
 * numeric timestamps.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MetaDto(
    @SerialName("request_timestamp")
    val requestTimestamp: String? = null,

    @SerialName("request_timestamp_unix")
    val requestTimestampUnix: Long? = null,
)
