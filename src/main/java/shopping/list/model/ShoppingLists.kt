/*
 * Describes a single shopping list entry, keeping its creation time as the raw JSON string.
 */
package shopping.list.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.shopping_list.ShoppingLists")
data class ShoppingLists(
    @SerialName("created_at") val createdAt: String,
    val id: Int,
    @SerialName("user_x5id") val userX5id: Int
)
