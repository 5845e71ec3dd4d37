/*
 * Serializable response with one optional text detail, left null when the payload omits it.
 */
package shopping.list.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.shopping_list.OkShoppingList")
data class OkShoppingList(
    val detail: String? = null
)
