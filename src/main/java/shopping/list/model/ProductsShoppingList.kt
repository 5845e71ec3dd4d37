/*
 * Serializable shopping list with id, raw creation-time string, product items and userX5id, read
 * from snake_case JSON keys.
 */
package shopping.list.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ProductsShoppingList(
    @SerialName("created_at") val createdAt: String,
    @SerialName("id") val id: Int,
    @SerialName("items") val productItems: List<ProductItem>,
    @SerialName("user_x5id") val userX5id: Int
)
