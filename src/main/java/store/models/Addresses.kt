/*
 * Wraps a list of Address records for serialization under the key addresses.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.store.models.Addresses")
internal data class Addresses(
    val addresses: List<Address>
)
