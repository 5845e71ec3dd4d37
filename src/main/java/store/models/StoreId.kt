/*
 * Serializable store identifier whose JSON key is id, not storeId.
 */
package store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.store.models.StoreId")
data class StoreId(
    @SerialName("id") val storeId: Int
)
