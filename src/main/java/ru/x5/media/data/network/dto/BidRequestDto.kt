/*
 * Top-level bid request that wraps the context under the JSON key bid_context, next to a version
 * string.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The version defaults to 2.1 when the caller omits it.
 */
@Serializable
internal class BidRequestDto(
    @SerialName("version") val version: String = "2.1",
    @SerialName("bid_context") val bidContext: BidContextDto,
) {
    override fun toString(): String =
        "BidRequestDto(version='$version', bidContext=$bidContext)"
}
