/*
 * Holds one page of shopping lists from a paged response; snake_case JSON keys map to camelCase
 * properties through SerialName.
 */
package shopping.list.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.x5.network.content.models.shopping_list.ShoppingListResponse")
data class ShoppingListResponse(
    @SerialName("max_per_page") val maxPerPage: Int,
    val page: Int,
    @SerialName("shopping_lists") val shoppingLists: List<ShoppingLists>,
    @SerialName("total_count") val totalCount: Int
)
