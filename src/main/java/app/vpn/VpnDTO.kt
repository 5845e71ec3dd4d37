/*
 * Serializable record of a Russia-origin flag and an optional IP address.
 */
package app.vpn

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.info.models.VpnDTO")
public data class VpnDTO(
    @SerialName("russia")
    val isFromRussia: Boolean,
    val ip: String? = null,
)
