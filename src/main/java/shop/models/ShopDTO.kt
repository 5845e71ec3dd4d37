/*
 * Serializable shop settings: active defaults to true and perekrestok to null when they are
 * missing from the input.
 */
package shop.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.config.models.shop.ShopDTO")
data class ShopDTO(
    val active: Boolean = true,
    val perekrestok: PerekrestokDTO? = null,
)
