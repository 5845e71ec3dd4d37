/*
 * Serializable body holding an optional list of custom items under the key custom_items, null when
 * the key is absent.
 */
package shopping.list.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.shopping_list.AddCustomProductToShoppingListRequest")
data class AddCustomProductToShoppingListRequest(
    @SerialName("custom_items")
    val customItems: List<ShoppingCustomItem>? = null
)
