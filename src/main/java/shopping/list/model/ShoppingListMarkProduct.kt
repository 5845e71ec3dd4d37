/*
 * Serializable body carrying a list of item ids under the key item_ids.
 */
package shopping.list.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ShoppingListMarkProduct(@SerialName("item_ids") val itemIds: List<Int>)
