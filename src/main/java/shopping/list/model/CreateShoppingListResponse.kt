/*
 * Serializable response holding one integer id, which decoding requires because it has no default.
 */
package shopping.list.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.shopping_list.CreateShoppingListResponse")
data class CreateShoppingListResponse(
    val id: Int
)
