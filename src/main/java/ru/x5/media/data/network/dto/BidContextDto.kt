/*
 * Holds the impression a bid is requested for, plus optional user, device and meta data mapping
 * keys to string lists.
 */
package ru.x5.media.data.network.dto

import kotlinx.serialization.Serializable

@Serializable
internal class BidContextDto(
    val imp: ImpressionDto,
    val user: UserDto? = null,
    val device: DeviceDto? = null,
    val meta: Map<String, List<String>>? = null,
) {
    override fun toString(): String =
        "BidContextDto(imp=$imp, user=$user, device=$device, meta=$meta)"
}
