/*
 * Describes one serializable address, with coordinates kept as strings.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial names map the JSON keys lat, lon and with_house onto these properties.
 */
@Serializable
@SerialName("ru.x5.network.store.models.Address")
internal data class Address(
    @SerialName("lat")
    val geoLat: String,
    @SerialName("lon")
    val geoLon: String,
    val value: String,
    @SerialName("with_house")
    val withHouse: Boolean
)
